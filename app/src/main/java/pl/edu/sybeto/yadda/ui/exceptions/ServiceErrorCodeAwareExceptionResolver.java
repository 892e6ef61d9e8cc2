/*
 * Handles exceptions whose cause chain holds a ServiceException with a code that has a message
 * mapping. Such an exception is logged under a fresh exception id, its mapped message is published
 * as an error notification, and a view is chosen from errorCodeMappings, else
 * defaultErrorCodeView. Status codes and the model come from the parent's statusCodes and
 * getModelAndView. Every other exception, including a code with no message mapping, goes to
 * AdvancedExceptionResolver unchanged.
 */
package pl.edu.sybeto.yadda.ui.exceptions;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Required;
import org.springframework.web.servlet.ModelAndView;

import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.ui.newmessaging.NotificationLevel;
import pl.edu.sybeto.yadda.ui.newmessaging.NotificationService;

public class ServiceErrorCodeAwareExceptionResolver extends AdvancedExceptionResolver {

    protected NotificationService notificationService;
    /**
     * While null, the error-code path is never taken and every exception goes to the parent
     * resolver.
     */
    protected Map<String, String> errorCodeToMessageMapings ;

    protected Map<String, String> errorCodeMappings = new HashMap<String, String>();
    protected String defaultErrorCodeView;

    /**
     * Depth 0 is the thrown exception, and recursion stops once depth reaches this value. With 5,
     * at most six throwables are examined: the exception and five causes.
     */
    protected int maxExceptionCauseInspectionDepth = 5;


    /**
     * 1. retrieve error.code if possible
     * 2. try to lookup message in properties file
     * 3. try to return default error page.
     * 3a. if no view match In chain of inheritance you should define default {@link #defaultErrorCodeView}
     */
    @Override
    protected ModelAndView doResolveException(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex) {
        String errorCode = retrieveErrorCodeWhenAccessible(ex,0);
        if (errorCode != null && errorCodeToMessageMapings != null && errorCodeToMessageMapings.containsKey(errorCode)) {
            String exceptionId = generateExceptionId();
            logException(request, handler, ex, exceptionId);
            // Published before the view is chosen, so the notification goes out even when null is
            // returned.
            notificationService.publishLocalizedNotification(NotificationLevel.ERROR, errorCodeToMessageMapings.get(errorCode));

            // This overload takes the error code, unlike the parent's determineViewName(ex,
            // request).
            String viewName = determineViewName(errorCode);
            if (viewName != null) {
                // Check for specific exception mappings.
                // Apply HTTP status code for error views, if specified.
                Integer statusCode = determineStatusCode(request, viewName);
                if (statusCode != null) {
                    applyStatusCodeIfPossible(request, response, statusCode);
                }
                return getModelAndView(viewName, ex, request, exceptionId);
            } else {
                if (logger.isDebugEnabled()) {
                    logger.debug("no view could be inferred for error code: " + errorCode);
                }
                // A null ModelAndView tells Spring's resolver chain that this resolver did not
                // handle the exception.
                return null;
            }

        } else {
            return super.doResolveException(request, response, handler, ex);
        }

    }

    protected String determineViewName(String errorCode) {
        if (errorCodeMappings.containsKey(errorCode)) {
            return errorCodeMappings.get(errorCode);
        } else {
            // Null unless defaultErrorCodeView was set, which leads to the null return above.
            return defaultErrorCodeView;
        }
    }

    protected String retrieveErrorCodeWhenAccessible(Throwable throwable, int depth) {
        // A ServiceException with a null code does not stop the search; its cause is inspected
        // next.
        if (throwable instanceof ServiceException && ((ServiceException) throwable).getCode() != null) {
            return ((ServiceException) throwable).getCode();
        } else if (throwable.getCause() != null && depth < maxExceptionCauseInspectionDepth) {
            return retrieveErrorCodeWhenAccessible(throwable.getCause(), ++depth);
        } else  {
            return null;
        }
    }



    @Required
    public void setNotificationService(NotificationService notificationService) {
        this.notificationService = notificationService;
    }

    public void setErrorCodeToMessageMapings(Map<String, String> errorCodeToMessageMapings) {
        this.errorCodeToMessageMapings = errorCodeToMessageMapings;
    }

    public void setMaxExceptionCauseInspectionDepth(int maxExceptionCauseInspectionDepth) {
        this.maxExceptionCauseInspectionDepth = maxExceptionCauseInspectionDepth;
    }

    public void setErrorCodeMappings(Map<String, String> errorCodeMappings) {
        this.errorCodeMappings = errorCodeMappings;
    }

    public void setDefaultErrorCodeView(String defaultErrorCodeView) {
        this.defaultErrorCodeView = defaultErrorCodeView;
    }
}
