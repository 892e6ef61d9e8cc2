package pl.edu.sybeto.yadda.ui.security;

import org.springframework.security.Authentication;

/**
 * Decides whether the current user has to authenticate before
 * accessing some part of the current environment.
 */
public interface AuthenticationInspector {

  /**
   * Tests the authentication status of the user or the accessibility
   * of resources for the user.
   * 
   * @param authentication
   *          current authentication status
   * @return <code>true</code> when the user requires authentication,
   *         otherwise <code>false</code>
   */
  public boolean requiresAuthentication(Authentication authentication);

}
