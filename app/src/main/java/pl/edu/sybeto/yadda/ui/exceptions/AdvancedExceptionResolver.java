package pl.edu.sybeto.yadda.ui.exceptions;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.SimpleMappingExceptionResolver;

/**
 * This class is responsible for resolving exceptions for all pages.
 * It simply add exception and exceptionId attributes for proper views.
 * <p>Logs the message "Handler execution resulted in exception" when an error occurs.
 */
public class AdvancedExceptionResolver extends SimpleMappingExceptionResolver {

    /**
     * The MDC key and the default model attribute share this name, so the log line and the error
     * page carry the same id under one name.
     */
    public static final String LOGGER_EXCEPTION_ID_KEY = "exceptionId";

    protected Logger logger = LoggerFactory.getLogger(AdvancedExceptionResolver.class);

    /**
     * Default name of attribute to hold exception id.
     */
    protected String exceptionIdAttribute = LOGGER_EXCEPTION_ID_KEY;

    /**
     * Find the status code for the given view name
     */
    Map<String, Integer> statusCodes = new HashMap<String, Integer>();

    /**
     * This field is kept here because setExceptionAttribute below overrides the parent's setter.
     * Only this field receives the configured name, and getModelAndView here reads it.
     */
    private String exceptionAttribute = "exception";

    private ErrorCodeGenerator errorCodeGenerator;

    @Override
    protected Integer determineStatusCode(HttpServletRequest request, String viewName) {
	// A view listed in statusCodes takes its code from this map; other views fall back to the
	// parent's configuration.
	if (statusCodes.containsKey(viewName)) {
	    return statusCodes.get(viewName);
	} else {
	    return super.determineStatusCode(request, viewName);
	}
    }

    /**
     * Here is main execute method: print to log and return model and view
     */
    protected ModelAndView doResolveException(
            HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex) {

	// The id is generated and the exception logged before any view is chosen, so it is logged even
	// when this resolver returns null.
	String exceptionId = generateExceptionId();
	logException(request, handler, ex, exceptionId);

	String viewName = determineViewName(ex, request);
	if (viewName != null) {
	    // Check for specific exception mappings.
	    // Apply HTTP status code for error views, if specified.
	    Integer statusCode = determineStatusCode(request, viewName);
	    if (statusCode != null) {
		applyStatusCodeIfPossible(request, response, statusCode);
	    }
	    return getModelAndView(viewName, ex, request, exceptionId);
	} else {
	    // Null lets Spring hand the exception to the next resolver in the chain.
	    return null;
	}
    }

    /**
     * Log the exception that occured.
     * Override this method if you want to customize the rendering of the log message.
     * @param request Current HTTP request.
     * @param handler Executed handler, or <code>null</code> if none chosen at the time of the exception.
     * @param ex The exception that has been thrown.
     */
    protected void logException(HttpServletRequest request, Object handler, Exception ex, String exceptionId) {
	if (logger.isDebugEnabled()) {
	    logger.debug("Resolving exception from handler [" + handler + "]: " + ex);
	}
	// The id sits in the MDC only for this log call. The log layout can print it, and later lines
	// on this thread do not carry it.
	MDC.put(LOGGER_EXCEPTION_ID_KEY, exceptionId);
	logException(ex, request);
	MDC.remove(LOGGER_EXCEPTION_ID_KEY);
    }

    protected String generateExceptionId() {
	return errorCodeGenerator.generateCode();
    }

    /**
     * The request is ignored here; this overload is a hook for subclasses.
     */
    protected ModelAndView getModelAndView(String viewName, Exception ex, HttpServletRequest request, String exceptionId) {
	return getModelAndView(viewName, ex, exceptionId);
    }


    /**
     * Return a ModelAndView for the given request, view and exception.
     * The default implementation adds the specified exception and exception id attributes.
     * Can be overridden in subclasses.
     * @param viewName           the name of the view to render, as determined
     *                           by this resolver
     * @param ex                 the exception that got thrown during handler execution
     * @return the prepared ModelAndView
     * @see #setExceptionAttribute
     */
    protected ModelAndView getModelAndView(String viewName, Exception ex, String exceptionId) {
        ModelAndView mv = new ModelAndView(viewName);
        // Setting either attribute name to null drops that entry from the model.
        if (this.exceptionAttribute != null) {
            if (this.logger.isDebugEnabled()) {
                this.logger.debug("Exposing Exception as model attribute '" + this.exceptionAttribute + "'");
            }
            mv.addObject(this.exceptionAttribute, ex);
        }
        if (this.exceptionIdAttribute != null) {
            if (this.logger.isDebugEnabled()) {
                this.logger.debug("Exposing ExceptionId as model attribute '" + this.exceptionIdAttribute + "'");
            }
            mv.addObject(this.exceptionIdAttribute, exceptionId);
        }
        return mv;
    }

    /**
     * Build a log message for the given exception, to occur before view rendering.
     * @param ex the exception that got thrown during handler execution
     * @param request current HTTP request (useful for obtaining metadata)
     * @return the log message to use
     */
    @Override
    protected String buildLogMessage(Exception ex, HttpServletRequest request) {
	// The text is fixed; the id that tells errors apart comes from the MDC set in logException.
	return "Handler execution resulted in exception";
    }

    /**
     * This replaces the whole map rather than merging into it.
     */
    public void setStatusCodes(Map<String, Integer> statusCodes) {
	this.statusCodes = statusCodes;
    }

    /**
     * Set the name of the model attribute as which the exception should be exposed.
     * Default is "exception".
     */
    public void setExceptionAttribute(String exceptionAttribute) {
        this.exceptionAttribute = exceptionAttribute;
    }

    public void setExceptionIdAttribute(String exceptionIdAttribute) {
        this.exceptionIdAttribute = exceptionIdAttribute;
    }

    public void setErrorCodeGenerator(ErrorCodeGenerator errorCodeGenerator) {
        this.errorCodeGenerator = errorCodeGenerator;
    }
}
