/*
 * DWR entry point that renders an element's details view to an HTML string through the shared
 * element handler. It returns a map holding either CONTENT with the HTML or ERROR with a localised
 * message, never both.
 */
package pl.edu.sybeto.yadda.ui.dwr;

import java.util.HashMap;
import java.util.Map;

import org.directwebremoting.WebContext;
import org.directwebremoting.WebContextFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Required;
import org.springframework.context.MessageSource;
import org.springframework.context.i18n.LocaleContextHolder;

import pl.edu.sybeto.yadda.ui.details.IElementHandler;
import pl.edu.sybeto.yadda.ui.exceptions.SystemException;

/**
 * DWR facade for showing details of single element
 * without some portal furniture.
 * 
 */
public class DetailsDWRFacade {

	private static final Logger log = LoggerFactory.getLogger(DetailsDWRFacade.class);

	IElementHandler elementHandler;
	
	String forcedViewName;
	
	private MessageSource messageSource;


	/**
	 * The handler must be configured first with setId, then buildView, then getModel; the model is
	 * published as the "viewModel" request attribute that the view reads while it is rendered to a
	 * string.
	 */
	public Map<String, Object> getDetails(String elementId) {
		Map<String, Object> result = new HashMap<String, Object>();

		try {

			// The missing-id exception is thrown inside the try block, so the caller gets the
			// usual localised error entry rather than an exception.
			if (elementId == null || "".equals(elementId)) {
				throw new SystemException("details", "Parameter id value not provided.");
			}

			elementHandler.setId(elementId);
			String resolvedViewName = elementHandler.buildView().getViewName();

			// A forced view name overrides the resolved one, but buildView has already run and
			// filled the model.
			String viewName = forcedViewName != null ? forcedViewName : resolvedViewName;

			WebContext context = WebContextFactory.get();
			context.getHttpServletRequest().setAttribute("viewModel", elementHandler.getModel());

			String html = context.forwardToString(viewName);
			
			result.put(DWRConstants.CONTENT, html);
		} catch (Exception e) {
			log.warn("Exception occurred when rendering DWR Part for element " + elementId, e);
			result.put(DWRConstants.ERROR, messageSource.getMessage("msg.dwr.error.noData", null, LocaleContextHolder.getLocale()));
		}
		return result;
	}

	@Required
	public void setElementHandler(IElementHandler elementHandler) {
		this.elementHandler = elementHandler;
	}

	public void setForcedViewName(String forcedViewName) {
		this.forcedViewName = forcedViewName;
	}

	public void setMessageSource(MessageSource messageSource) {
		this.messageSource = messageSource;
	}
	
}
