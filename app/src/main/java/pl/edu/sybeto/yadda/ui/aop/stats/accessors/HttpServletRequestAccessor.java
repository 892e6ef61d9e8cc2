package pl.edu.sybeto.yadda.ui.aop.stats.accessors;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * Gives the HTTP request handled by the current thread (bound by Spring's dispatcher or request
 * listener).
 */
public class HttpServletRequestAccessor {

    /**
     * currentRequestAttributes throws IllegalStateException when no request is bound to this
     * thread.
     */
    public HttpServletRequest getHttpServletRequest() {
        return ((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes()).getRequest();
    }
}
