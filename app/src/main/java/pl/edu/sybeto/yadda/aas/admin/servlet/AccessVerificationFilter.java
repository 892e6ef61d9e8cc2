/*
 * Guards the admin part by the caller's remote host. init fetches the allowed host list from the
 * Spring web application context. doFilter then passes a request down the chain only when
 * isHostAuthorized finds its host in that list, and otherwise answers 401. The list is the only
 * state the two calls share, so init must run before any filtering.
 */
package pl.edu.sybeto.yadda.aas.admin.servlet;

import java.io.IOException;
import java.util.List;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * A filter clas checking if should consumer access admin part of AAS. Spring <code>List</code> with
 * host names (IPs) authorized to consume AAS admin should be defined. 
 * 
 */
public class AccessVerificationFilter implements Filter {
	
	private final Logger log = Logger.getLogger(this.getClass());
	
	private static final String BEAN_AUTHORIZED_HOSTS_LIST = "authorizedHostsList";
	
	private static final String MSG_ACCESS_DENIED = "Access denied!";
	
	private static final String MSG_NO_AUTH_HOSTS = "No authorized hosts list defined as spring bean!";
	
	/**
	 * Stays null until init loads it, and while it is null every request is refused.
	 */
	private List<String> authorizedHostsList = null;
	
	/* (non-Javadoc)
	 * @see javax.servlet.Filter#init(javax.servlet.FilterConfig)
	 */
	public void init(FilterConfig config) throws ServletException {
		if (authorizedHostsList == null) {
			// This throws if no root web application context is registered, and getBean throws if
			// no bean named authorizedHostsList exists. A missing configuration therefore fails
			// filter start-up rather than each request.
			WebApplicationContext appContext = WebApplicationContextUtils.getRequiredWebApplicationContext(config.getServletContext());
			authorizedHostsList = (List<String>)appContext.getBean(BEAN_AUTHORIZED_HOSTS_LIST);
		}
	}
	
	/* (non-Javadoc)
	 * @see javax.servlet.Filter#doFilter(javax.servlet.ServletRequest, javax.servlet.ServletResponse, javax.servlet.FilterChain)
	 */
	public void doFilter(ServletRequest req, ServletResponse resp,
			FilterChain chain) throws IOException, ServletException {
		HttpServletResponse hresp = (HttpServletResponse)resp;
		if (!isHostAuthorized(req.getRemoteHost())) {
			log.warn(MSG_ACCESS_DENIED);
			log.warn("Host: " + req.getRemoteHost() + " is not authorized!");
			hresp.sendError(HttpServletResponse.SC_UNAUTHORIZED, MSG_ACCESS_DENIED);
			return;
		}		
		log.debug("access granted!");
		chain.doFilter(req, resp);		
	}

	/* (non-Javadoc)
	 * @see javax.servlet.Filter#destroy()
	 */
	public void destroy() {
		// nothing to do here!
	}

	
	private boolean isHostAuthorized(String host) {
		if (authorizedHostsList == null) {
			log.error(MSG_NO_AUTH_HOSTS);
			return false;
		}
		if (authorizedHostsList.contains(host)) {
			return true;
		}
		return false;
	}
	
}
