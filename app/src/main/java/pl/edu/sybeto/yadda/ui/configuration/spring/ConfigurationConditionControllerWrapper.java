/*
 * Guards another controller behind a boolean configuration parameter. On each request the
 * parameter is read and parsed. The request is passed on to the wrapped controller only when that
 * value equals the expected value; otherwise a fixed fallback view is returned, and the wrapped
 * controller never runs.
 */
package pl.edu.sybeto.yadda.ui.configuration.spring;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Required;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

import pl.edu.sybeto.yadda.services.configuration.ConfigurationService;

public class ConfigurationConditionControllerWrapper extends
		AbstractController {
	protected AbstractController parentController;
	protected ConfigurationService configurationService;
	protected String parameterName;
	/**
	 * Defaults to true, so by default the wrapped controller runs only when the parameter reads as
	 * true.
	 */
	protected boolean expectedValue = true;

	protected String viewIfFalse;

	@Override
	protected ModelAndView handleRequestInternal(HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		String value = configurationService.getParameter(parameterName);

		// Boolean.parseBoolean yields true only for "true" in any case, so a null or unrecognised
		// value counts as false; e.g. with expectedValue true and value "yes", viewIfFalse is
		// shown.
		if (expectedValue != Boolean.parseBoolean(value)) {
			return new ModelAndView(viewIfFalse);
		}

		return parentController.handleRequest(request, response);
	}

	@Required
	public void setConfigurationService(
			ConfigurationService configurationService) {
		this.configurationService = configurationService;
	}

	@Required
	public void setParameterName(String parameterName) {
		this.parameterName = parameterName;
	}

	@Required
	public void setParentController(AbstractController parentController) {
		this.parentController = parentController;

	}

	@Required
	public void setViewIfFalse(String viewIfFalse) {
		this.viewIfFalse = viewIfFalse;
	}

}
