package pl.edu.sybeto.yadda.ui.user;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

import pl.edu.sybeto.yadda.aas.client.ISecuritySession;
import pl.edu.sybeto.yadda.service2.usersession.ISessionService;

/**
 * Uniewaznia biezaca sesje, gdy sesja AAS jest pusta lub uniewazniona.
 *
 */
public class LogoutOnNullAasSessionFilter implements Filter {

    @Override
    public void destroy() {
        //do nothing
    }

    @Override
    public void doFilter(ServletRequest req, ServletResponse resp, FilterChain chain) throws IOException, ServletException {
        HttpServletRequest hreq = (HttpServletRequest)req; 
        // Passing true creates an HTTP session when none exists, so httpSession is never null
        // here.
        HttpSession httpSession = hreq.getSession(true);
        ServletContext servletContext = httpSession.getServletContext();
        WebApplicationContext ctx = WebApplicationContextUtils.getWebApplicationContext(servletContext);
        
        String servletPath = hreq.getServletPath();
        // The logout page passes through unchecked, so it can still be reached while the AAS
        // session is missing or invalidated.
        if(servletPath.endsWith("/logout.jsf")) {
        	// jesli jestesmy na ekranie logout to pomijamy filtr
        	chain.doFilter(req, resp);
        	return;
        }
        
        ISessionService sessionService = (ISessionService) ctx.getBean("AasSessionService");
        ISecuritySession aasSession = (ISecuritySession) sessionService.get("AasSecuritySession");
        // Only a present, non-invalidated AAS session lets the request continue down the chain.
        if((aasSession != null) && !aasSession.isInvalidated()) {
        	chain.doFilter(req, resp);
        	return;
        }
        // The current session is invalidated and the chain is then called, so later filters and
        // servlets still handle this request.
        sessionService.invalidateCurrent();
        chain.doFilter(req, resp);
    }

    @Override
    public void init(FilterConfig filterConfig) throws ServletException {
    	//do nothing
    }
}
