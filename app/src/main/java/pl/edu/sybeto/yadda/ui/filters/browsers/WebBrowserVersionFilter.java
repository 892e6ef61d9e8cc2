/*
 * Servlet filter that reduces the User-Agent header of each request to one short browser label and
 * stores it in a WebBrowserVersionHandler kept in the HTTP session, then passes the request on
 * down the chain. The handler is created on first use, and its label is overwritten on every
 * request.
 */
package pl.edu.sybeto.yadda.ui.filters.browsers;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

public class WebBrowserVersionFilter implements Filter {	
	
	protected static final Logger log = Logger.getLogger(WebBrowserVersionFilter.class);


	public void destroy() {
		
	}
	
	public void doFilter(ServletRequest req, ServletResponse res,
			FilterChain chain) throws IOException, ServletException {
		
		HttpServletRequest httpRequest = (HttpServletRequest)req;
		// getSession() creates a session when none exists, so every request passing this filter
		// ends up with one.
		HttpSession session = httpRequest.getSession();	      
      
       	String userAgent = httpRequest.getHeader("USER-AGENT");
       	String simpleUserAgent = "";
       	
       	// requests without the header leave the agent unrecognised
       	if (userAgent != null) {
       	// Tests run in this order and the first match wins: an agent containing both "Opera" and
       	// "MSIE" is labelled Opera, and a Firefox agent mentioning Linux becomes "Firefox/Linux".
       	// Other browsers keep the empty label.
       	if (userAgent.contains(WebBrowserVersionHandler.BROWSER_OPERA)) {
       		simpleUserAgent = WebBrowserVersionHandler.BROWSER_OPERA;
       	}
       	else if (userAgent.contains(WebBrowserVersionHandler.BROWSER_MSIE)) {
       		simpleUserAgent = WebBrowserVersionHandler.BROWSER_MSIE;
       	}
       	else if (userAgent.contains(WebBrowserVersionHandler.BROWSER_FIREFOX)) {
       		if (userAgent.contains(WebBrowserVersionHandler.OS_LINUX)) {
       			simpleUserAgent = WebBrowserVersionHandler.BROWSER_FIREFOX_LINUX; 
       		}
       		else {
       			simpleUserAgent = WebBrowserVersionHandler.BROWSER_FIREFOX;
       		}
       	}
       	}
       	 
        WebBrowserVersionHandler handler = (WebBrowserVersionHandler) session.getAttribute("WebBrowserVersionSB");
        if (handler==null)
        	handler = new WebBrowserVersionHandler();
        		
        handler.setUserAgent(simpleUserAgent);
        log.info("doFilter() USER-AGENT is " + userAgent);
        session.setAttribute("WebBrowserVersionSB", handler);    

		chain.doFilter(req, res);

	}

	public void init(FilterConfig filterConfig) throws ServletException {
		
	}

}
