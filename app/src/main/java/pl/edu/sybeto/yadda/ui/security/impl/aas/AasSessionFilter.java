package pl.edu.sybeto.yadda.ui.security.impl.aas;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

import pl.edu.sybeto.yadda.aas.client.IAssertionHolder;
import pl.edu.sybeto.yadda.aas.client.IClientSecurityService;
import pl.edu.sybeto.yadda.aas.client.ISecuritySession;
import pl.edu.sybeto.yadda.aas.client.LoginResult;
import pl.edu.sybeto.yadda.aas.client.SecuritySessionImpl;
import pl.edu.sybeto.yadda.aas.utils.AuditEventUtil;
import pl.edu.sybeto.yadda.service2.usersession.ISessionService;
import pl.edu.sybeto.yadda.spring.http.ServletContextPropertySource;

/**
 * Filter responsible for managing aas session.
 */
public class AasSessionFilter implements Filter {

	public static final String LOGOUT_JSP = "/logout.jsf";
	public static final boolean CHAIN_ON_LOGOUT_JSP = true;
	
	private static final Logger log = LoggerFactory.getLogger(AasSessionFilter.class);
	
	@Override
	public void destroy() {

	}

	@Override
	public void doFilter(ServletRequest req, ServletResponse resp, FilterChain chain) 
		throws IOException, ServletException {

		HttpServletRequest hreq = (HttpServletRequest)req;
		HttpServletResponse hresp = (HttpServletResponse)resp;
		// Passing true always creates a session if none exists, so every request, even with
		// security off, gets an HTTP session.
		HttpSession httpSession = hreq.getSession(true);
		ServletContext servletContext = httpSession.getServletContext();

		//spring 
		WebApplicationContext ctx = WebApplicationContextUtils.getWebApplicationContext(servletContext);

		//objs from spring
		IAssertionHolder assertionHolder =(IAssertionHolder) ctx.getBean("assertionHolder");
		ISessionService sessionService = (ISessionService) ctx.getBean("AasSessionService");
		ServletContextPropertySource propertySource = (ServletContextPropertySource) ctx.getBean("propertySource");
		
		//check if aas secuirity enabled
		boolean aasEnabled =  "aas".equals( propertySource.getProperty("yaddaweb.security.provider") );
		// Initialized on every request, before any AuditEventUtil below is created.
		AuditEventUtil.initAuditFacade(ctx);
		
		// The finally block disconnects on every exit path: pass-through, redirect or exception.
		try {
			sessionService.connect(httpSession.getId());

			//no security enabled ?
			if (!aasEnabled ) {
				// With security off, a fresh security session replaces any bound one on each
				// request, and no checks run.
				sessionService.bind("AasSecuritySession", 
						new SecuritySessionImpl(httpSession.getId(), hreq.getRemoteAddr()));
				
				chain.doFilter(req, resp);
				return;
			}
			
			//special page concerning session handling
			String servletPath = hreq.getServletPath();
			// This is the redirect target of every branch below. It is matched by suffix and skips
			// all session checks, so it is never redirected to itself.
			if (servletPath.endsWith(LOGOUT_JSP)) {
				//expired http session and aas security
				if (CHAIN_ON_LOGOUT_JSP) {
					chain.doFilter(req, resp);
				}
				//return always
				return;
			}
			
			//1. aas session controls
			ISecuritySession aasSession;
			AuditEventUtil aeu = new AuditEventUtil(AuditEventUtil.AuditEventType.HTTP_SESSION);
			{
				//http session invalidated?
				aasSession = (ISecuritySession) sessionService.get("AasSecuritySession");
				// The invalidated session stays bound here, so each later protected request
				// redirects again.
				if ( aasSession != null  && aasSession.isInvalidated() ) {
					log.info("Invalidating HttpSession becouse of AasSession has been invalidated!");
					hresp.sendRedirect( hreq.getContextPath() + LOGOUT_JSP );
					aeu.closeEvent(AuditEventUtil.AuditEventCode.INVALID, "http session is invalidated");
					return;
				}
				aeu.closeEvent(AuditEventUtil.AuditEventCode.OK, "http session is intact");
			}

			//protected page but no aas session -> the user is not logged in - so log in.
			aeu = new AuditEventUtil(AuditEventUtil.AuditEventType.SESSION_CREATE);
			// A session without an HTTP session id counts as missing and is replaced before
			// logging in.
			if (aasSession == null || aasSession.getHttpSessionId() == null ) {
				aasSession = new SecuritySessionImpl(httpSession.getId(), hreq.getRemoteAddr());
				sessionService.bind("AasSecuritySession", aasSession);

				IClientSecurityService css = (IClientSecurityService) ctx.getBean("clientSecurityService");
				//login with remote address for issuing assertion.
				LoginResult result = css.login(hreq.getRemoteAddr());
				log.info("LoginResult: decition=" + result.getDecition() + ", errors.size()=" + result.getErrors().size());
				//TODO: decide what to do with login result errors.
				aeu.closeEvent("logging result=" + result.getDecition().toString());
			}
			aeu.closeEvent(AuditEventUtil.AuditEventCode.ACTIVE);

			//2. check if there is an assertion associated with the session and if so if it is valid.
			aeu = new AuditEventUtil(AuditEventUtil.AuditEventType.SESSION_CREATE, "assertion/session lost check");
			// A null security session id skips this check. A set id with no assertion in the
			// holder means the assertion was lost, so the user is logged out.
			if (aasSession.getSecuritySessionId() != null && !assertionHolder.containsAssertion(aasSession.getSecuritySessionId())) {
				//invalidate aas session
				if (!aasSession.isInvalidated()) {
					aasSession.invalidate();
					aeu.addComment("invalidating aasSession");
				}
				//remove aas session from session service
				sessionService.unbind("AasSecuritySession");

				{
					//perform logout ....
					//, which is going to be done by jsp logout page, to set to null aassecurity stuff in session, page...
					hresp.sendRedirect( hreq.getContextPath() + LOGOUT_JSP );
					aeu.closeEvent(AuditEventUtil.AuditEventCode.CLOSED, "sessionServie set to null");
					return;
				}

			}

			//3. check if aas session is invalidated; if so, logoff
			boolean invalidated = aasSession.invalidateOnTimeout();
			// The assertion is dropped and the session unbound before redirecting, so a later
			// protected request finds no session and logs in again.
			if (invalidated) {
				assertionHolder.remove(aasSession.getSecuritySessionId());
				//remove aas session from session service
				sessionService.unbind("AasSecuritySession");

				//redirect to log out page
				hresp.sendRedirect( hreq.getContextPath() + LOGOUT_JSP );
				aeu.closeEvent(AuditEventUtil.AuditEventCode.INVALID, "session was invalidated, redirect to logout view");
				{
					return;
				}
			}

			//else continue.
			sessionService.bind("AasSecuritySession",  aasSession);
			// Activity is refreshed only after the timeout check passes, so an expired session is
			// never revived.
			aasSession.touch();
			aeu.closeEvent(AuditEventUtil.AuditEventCode.ACTIVE, "assertion/session is available");

			chain.doFilter(req, resp);
			return;
		} finally {
			sessionService.disconnect();
		}
	}

	@Override
	public void init(FilterConfig cfg) throws ServletException {

	}
}
