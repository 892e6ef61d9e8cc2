/*
 * Before passing each request down the chain, looks up the UrlRefererSB bean in the Spring web
 * application context and records the server and context paths and the Referer header. It then
 * moves the previous request's URL, URI, servlet path and query string into the referer fields and
 * stores the current request's values. init must run first, since the servlet context comes from
 * the saved FilterConfig.
 */
package pl.edu.sybeto.yadda.ui.filters.referer;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * Stores the current request URL in the UrlReferer bean, which is accessible from other places of the webapp.
 * The previous request becomes the referer unless the bean asks to pass over this request.
 *          
 * @see UrlReferer
 *
 */
public class UrlRefererFilter implements Filter {
	
	private static final Logger log = Logger.getLogger(UrlRefererFilter.class);
	private FilterConfig cfg;

	public void destroy()
    {
	    // nothing to do
	}
	
	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException
	{
        HttpServletRequest httpRequest = (HttpServletRequest) request;
        String contextPath = httpRequest.getContextPath();
        String serverPath = request.getScheme() + "://" + request.getServerName() + ":" + request.getServerPort();

        WebApplicationContext ctx = WebApplicationContextUtils.getWebApplicationContext(cfg.getServletContext());
        UrlReferer ur = (UrlReferer) ctx.getBean("UrlRefererSB");

        // The copy step below overwrites this unless pass-over is set; in that case the referer
        // query string ends up as this request's own, while the other referer fields keep their
        // earlier values.
        ur.setQueryStringReferer(httpRequest.getQueryString());
        ur.setBasePath(serverPath + contextPath);
        ur.setContextPath(contextPath);
        ur.setHttpServerPath(serverPath);
        ur.setHttpReferer(httpRequest.getHeader("Referer"));
        // Referer fields must be copied before the request fields are replaced below; reversing
        // the order would make the referer equal the current request.
        if (!ur.isPassOverInFilter()) {
            ur.setUrlReferer(ur.getUrlRequest());
            ur.setUriReferer(ur.getUriRequest());
            ur.setServletPathReferer(ur.getServletPathRequest());
            ur.setQueryStringReferer(ur.getQueryStringRequest());
        }
        ur.setUriRequest(httpRequest.getRequestURI());
        ur.setServletPathRequest(httpRequest.getServletPath());
        ur.setQueryStringRequest(httpRequest.getQueryString());
        if (ur.getQueryStringRequest() == null)
            ur.setUrlRequest(httpRequest.getRequestURL().toString());
        else
            ur.setUrlRequest(httpRequest.getRequestURL().toString() + "?" + ur.getQueryStringRequest());
        
        // Clearing the flag limits a pass-over to the single request that follows a goBack call.
        ur.setPassOverInFilter(false);
        
        chain.doFilter (request, response);
	}
	
	public void init(FilterConfig cfg) throws ServletException
    {
        this.cfg = cfg;
	}


}
