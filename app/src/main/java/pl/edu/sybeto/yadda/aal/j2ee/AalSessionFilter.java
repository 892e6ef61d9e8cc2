/*
 * For each HTTP request, makes sure the servlet session holds an AalSession under the attribute
 * "AAL_SESSION". On the first request of a servlet session it gets one from sessionService, keyed
 * by the servlet session id, authenticates it by the client's remote address and stores it. On
 * later requests it refreshes the stored one instead. The AalSession is then set as current on
 * sessionService while the rest of the chain runs, and cleared afterwards. Both services must be
 * injected through their setters before the first request arrives.
 */
package pl.edu.sybeto.yadda.aal.j2ee;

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

import pl.edu.sybeto.yadda.aal.AalException;
import pl.edu.sybeto.yadda.aal.AalSession;
import pl.edu.sybeto.yadda.aal.AalSessionService;
import pl.edu.sybeto.yadda.aal.AuthenticationRequest;
import pl.edu.sybeto.yadda.aal.AuthenticationService;

public class AalSessionFilter implements Filter {
	private static final Logger log=Logger.getLogger(AalSessionFilter.class);
	//~ Instance variables =====================================================
	
	private AalSessionService sessionService;
	private AuthenticationService authenticationService;	
	private FilterConfig cfg;
	
	//~ Methods ================================================================
	
	
	/**
	 * Getter for property authenticationService.
	 * @return Value of property authenticationService.
	 */
	public AuthenticationService getAuthenticationService() {
		return authenticationService;
	}
	
	/**
	 * Setter for property authenticationService.
	 * @param authenticationService New value of property authenticationService.
	 */
	public void setAuthenticationService(AuthenticationService authenticationService) {
		this.authenticationService = authenticationService;
	}

	/* (non-Javadoc)
	 * @see javax.servlet.Filter#init(javax.servlet.FilterConfig)
	 */
	public void init(FilterConfig cfg) throws ServletException {
		this.cfg=cfg;
	}

	/* (non-Javadoc)
	 * @see javax.servlet.Filter#doFilter(javax.servlet.ServletRequest, javax.servlet.ServletResponse, javax.servlet.FilterChain)
	 */
	public void doFilter(ServletRequest req, ServletResponse resp, FilterChain chain) throws IOException, ServletException {
		HttpServletRequest hreq=(HttpServletRequest)req;
		// Passing true creates a servlet session when none exists, so session is never null here
		// and getId always has a value.
		HttpSession session=hreq.getSession(true);
		
		AalSession aalSession=(AalSession)session.getAttribute("AAL_SESSION");
		if (aalSession==null) {
			aalSession=sessionService.get(session.getId(),true);
			AuthenticationRequest areq=new AuthenticationRequest();
			areq.setMode("address");
			areq.put("IP_ADDR",req.getRemoteAddr());
			areq.setErrorPanic(false);
            // An AalException is logged and swallowed, so the session is still stored and the
            // request still proceeds when address authentication fails.
            try {
                authenticationService.authenticate(aalSession,areq);
            } catch (AalException e) {
                log.error("Unexpected authentication error",e);
            }
			// The attribute is stored only after the authentication attempt, so later requests of
			// this servlet session take the refresh branch and are not authenticated again.
			session.setAttribute("AAL_SESSION",aalSession);
		} else {
			authenticationService.refresh(aalSession);
		}
		
		log.debug("setting current aalSession");
		sessionService.setCurrent(aalSession);
		try {
			chain.doFilter(req,resp);
		} finally {
			// Clearing in finally resets the current session even when the chain throws, so it
			// does not outlive this request.
			sessionService.setCurrent(null);
		}
		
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
