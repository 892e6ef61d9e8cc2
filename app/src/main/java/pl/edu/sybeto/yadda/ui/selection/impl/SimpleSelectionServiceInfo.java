package pl.edu.sybeto.yadda.ui.selection.impl;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Required;

import pl.edu.sybeto.yadda.services.configuration.ConfigurationService;
import pl.edu.sybeto.yadda.services.configuration.ConfigurationServiceException;
import pl.edu.sybeto.yadda.ui.selection.SelectionServiceInfo;

/**
 * This class is responsible for checking if this instance of {@link SelectionService} is configured.
 * It checks this parameter by checking value of configuration parameter <code>search/runSelectedService</code>.
 * If it equals <code>true</code>, then SelectionService is active. 
 *
 */
public class SimpleSelectionServiceInfo implements SelectionServiceInfo {

	protected final static Logger log = LoggerFactory.getLogger(SimpleSelectionServiceInfo.class);
	
	private ConfigurationService configurationService;

	/**
	 * Get configuration parameter <code>search/runSelectedService</code> from {@link ConfigurationService}
	 * and check if it equals <code>true</code>
	 */
	@Override
	public boolean isSelectionServiceConfigured() {
		try {
			// Only the exact lowercase "true" turns the service on; a missing (null) value or
			// "TRUE" gives false.
			if (! "true".equals(configurationService.getParameter("search/runSelectedService"))) {
				return false;
			}
			return true;
		} catch (ConfigurationServiceException e) {
			// A configuration failure is logged and treated as not configured rather than passed
			// on to the caller.
			log.error("Cannot get configuration parameter {} ", "search/runSelectedService");
			return false;
		} 
	}

	/**
	 * Set {@link ConfigurationService} used to get appropriate parameter of configuration.
	 * @param configurationService {@link ConfigurationService} used to get appropriate parameter
	 * of configuration.
	 */
	@Required
	public void setConfigurationService(ConfigurationService configurationService) {
		this.configurationService = configurationService;
	}

}
