/*
 * Chooses the locale from the common/lang configuration parameter rather than from anything the
 * client sends. Servlet paths under /api/rest/ always get the JVM default locale. setLocale throws
 * NotImplementedException, so the locale cannot be changed per request.
 */
package pl.edu.sybeto.yadda.ui.utils;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.NotImplementedException;
import org.springframework.web.servlet.i18n.AbstractLocaleResolver;

import pl.edu.sybeto.yadda.services.configuration.ConfigurationService;
import pl.edu.sybeto.yadda.services.configuration.ConfigurationServiceException;
import pl.edu.sybeto.yadda.ui.exceptions.SystemException;

public class ConfigurationLocaleResolver extends AbstractLocaleResolver {
	
	protected ConfigurationService configurationService;
	
	public void setConfigurationService(
			ConfigurationService configurationService) {
		this.configurationService = configurationService;
	}

	public Locale resolveLocale(HttpServletRequest request) {
		if(request.getServletPath().startsWith("/api/rest/"))
			return Locale.getDefault();
		
		try {
			// A null parameter falls back to the JVM default, but a configuration failure becomes
			// a SystemException. The value is used as a language only, so "pl" gives a locale with
			// no country.
			String language = configurationService.getParameter("common/lang");
            if (language != null) {
                return new Locale(language);
            }
        } catch (ConfigurationServiceException e) {
            throw new SystemException("preferences", "Cannot fetch locale property", e);
        }
        return Locale.getDefault();
	}

	public void setLocale(HttpServletRequest request,
			HttpServletResponse response, Locale locale) {
		throw new NotImplementedException();
		
	}
}
