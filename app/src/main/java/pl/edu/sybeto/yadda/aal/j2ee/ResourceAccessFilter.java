package pl.edu.sybeto.yadda.aal.j2ee;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

import pl.edu.sybeto.yadda.aal.AalSession;
import pl.edu.sybeto.yadda.aal.AalSessionService;
import pl.edu.sybeto.yadda.aal.AuthorizationService;

public class ResourceAccessFilter implements Filter {
	private static final Logger  log=Logger.getLogger(ResourceAccessFilter.class);
	//~ Instance variables =====================================================
	private String accessDeniedURL;
	private AuthorizationService  service;
	private AalSessionService  sessionService;
	
	//~ Methods ================================================================
	
	
	/**
	 * Getter for property service.
	 * @return Value of property service.
	 */
	public AuthorizationService getService() {
		return service;
	}
	
	/**
	 * Setter for property service.
	 * @param service New value of property service.
	 */
	public void setService(AuthorizationService service) {
		this.service = service;
	}
	
	/**
	 * Getter for property accessDeniedURL.
	 * @return Value of property accessDeniedURL.
	 */
	public String getAccessDeniedURL() {
		return accessDeniedURL;
	}
	
	/**
	 * Setter for property accessDeniedURL.
	 * @param accessDeniedURL New value of property accessDeniedURL.
	 */
	public void setAccessDeniedURL(String accessDeniedURL) {
		this.accessDeniedURL = accessDeniedURL;
	}

	/* (non-Javadoc)
	 * @see javax.servlet.Filter#init(javax.servlet.FilterConfig)
	 */
	public void init(FilterConfig filterConfig) throws ServletException {
		
	}

	/* (non-Javadoc)
	 * @see javax.servlet.Filter#doFilter(javax.servlet.ServletRequest, javax.servlet.ServletResponse, javax.servlet.FilterChain)
	 */
	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
		
		AalSession session=sessionService.getCurrent();
		
		HttpServletRequest hreq=(HttpServletRequest)request;
		String ctx=hreq.getContextPath();
		
		if (session==null) {
			log.warn("Resource "+hreq.getRequestURI()+" not authorized as session==null");
			hreq.getRequestDispatcher(accessDeniedURL).forward(request,response);
			return;
		}
		
		String ruri=hreq.getRequestURI();
		// collapse multiple leading slashes in the URI
		while (ruri.startsWith("//"))
			ruri=ruri.substring(1);
		String uri=ruri.substring(ctx.length());
		if (!uri.startsWith("/"))
			uri="/"+uri;
		if (!service.isAuthorized(session,uri)) {
			hreq.getRequestDispatcher(accessDeniedURL).forward(request,response);
			return;
		}
		chain.doFilter(request,response);
	}
	
	
	/* (non-Javadoc)
	 * @see javax.servlet.Filter#destroy()
	 */
	public void destroy() {
	}
	/**
	 * Getter for property sessionService.
	 * @return Value of property sessionService.
	 */
	public AalSessionService getSessionService() {
		return this.sessionService;
	}
	
	/**
	 * Setter for property sessionService.
	 * @param sessionService New value of property sessionService.
	 */
	public void setSessionService(AalSessionService sessionService) {
		this.sessionService = sessionService;
	}
	
	
}
