package pl.edu.sybeto.yadda.ui.security;

import javax.servlet.http.HttpServletRequest;

import org.springframework.security.ui.FilterChainOrder;
import org.springframework.security.ui.preauth.AbstractPreAuthenticatedProcessingFilter;

/**
 * Authenticates the user the session manager holds (logged in through login.action), so that the
 * request's getUserPrincipal() names that user.
 */
public class SessionManagerPreAuthenticatedProcessingFilter extends AbstractPreAuthenticatedProcessingFilter {

  private SessionManager sessionManager;

  protected Object getPreAuthenticatedPrincipal(HttpServletRequest request) {
    // When nobody is logged in the principal is null, and this filter leaves the request
    // unauthenticated.
    return sessionManager.isLoggedIn() ? sessionManager.getCurrentUser().getLogin() : null;
  }

  protected Object getPreAuthenticatedCredentials(HttpServletRequest request) {
    // No credentials are checked here; the session manager has already accepted the user.
    return "";
  }

  public int getOrder() {
    return FilterChainOrder.PRE_AUTH_FILTER;
  }

  public void setSessionManager(SessionManager sessionManager) {
    this.sessionManager = sessionManager;
  }
}
