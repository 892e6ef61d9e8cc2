/*
 * Serves a view whose name is read from the configuration service on every request, by default as
 * a redirect, so the target follows the current configuration.
 */
package pl.edu.sybeto.yadda.ui.configuration.spring;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Required;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

import pl.edu.sybeto.yadda.services.configuration.ConfigurationService;
import pl.edu.sybeto.yadda.services.configuration.ConfigurationServiceException;
import pl.edu.sybeto.yadda.ui.exceptions.SystemException;

/**
 * Redirects browser to view address taken from configuration service
 *
 */
public class ConfigurationParameterizableController extends AbstractController {
	
	protected ConfigurationService configurationService;
	
	protected String parameterName;
	
	/**
	 * When true, the configured value is prefixed with "redirect:", which Spring MVC treats as a
	 * redirect to that address rather than as a view to render.
	 */
	protected boolean forceRedirect = true;

	protected String getViewName() {
		try {
			// Read on every call, not cached, so a changed parameter takes effect on the next
			// request; e.g. value "/search" gives "redirect:/search".
			String viewName = configurationService.getParameter(parameterName);
			return forceRedirect ? "redirect:" + viewName : viewName;
		} catch (ConfigurationServiceException ex) {
			throw new SystemException("preferences",
					"Exception creating parameterizable view", ex);
		}
	}
	
	@Override
	protected ModelAndView handleRequestInternal(HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		return new ModelAndView(getViewName());
	}
	
	
	/**
	 * Decides whether to force redirect. default is true
	 * @param forceRedirect
	 */
	public void setForceRedirect(boolean forceRedirect) {
		this.forceRedirect = forceRedirect;
	}
	
	/**
	 * @param configurationService the configurationService to set
	 */
	@Required
	public void setConfigurationService(ConfigurationService configurationService) {
		this.configurationService = configurationService;
	}

	/**
	 * @param parameterName the parameterName to set
	 */
	@Required
	public void setParameterName(String parameterName) {
		this.parameterName = parameterName;
	}
	
	
}
