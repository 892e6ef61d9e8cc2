/*
 * Authentication manager whose handlePermitInternally stores the received assertion as the session
 * property PROPERTY_ASSERTION, so later code can read it back through getUserProperty.
 */
package pl.edu.sybeto.yadda.ui.security;

import org.opensaml.lite.saml2.core.Assertion;

import pl.edu.sybeto.yadda.aas.client.AbstractAuthenticationManager;
import pl.edu.sybeto.yadda.aas.client.authn.IAuthenticationManager;
import pl.edu.sybeto.yadda.service2.user.token.SecurityToken;

public class SessionManagerAwareAuthenticationManager extends AbstractAuthenticationManager implements IAuthenticationManager {

  protected SessionManager sessionManager;
  
  protected void handlePermitInternally(SecurityToken securityToken, Assertion assertion) throws Exception {
    // This compiles only because Assertion is Serializable, as setUserProperty requires;
    // sessionManager must be injected before this runs.
    sessionManager.setUserProperty(SessionManagerConstants.PROPERTY_ASSERTION, assertion);
  }

  /**
   * Does nothing; no session state is cleared here.
   */
  public void logout() {
  }

  public void setSessionManager(SessionManager sessionManager) {
    this.sessionManager = sessionManager;
  }
  
}
