package pl.edu.sybeto.yadda.ui.web;

import javax.servlet.http.HttpServletRequest;

/**
 * Does some work on each request before it is handled.
 */
public interface HttpServletRequestProcessor {

    /**
     * Any effect is left on the request itself, since nothing is returned.
     */
    void processRequest(HttpServletRequest request);
}
