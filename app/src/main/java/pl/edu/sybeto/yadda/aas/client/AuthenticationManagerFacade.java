package pl.edu.sybeto.yadda.aas.client;

import org.opensaml.lite.saml2.core.Assertion;

import pl.edu.sybeto.yadda.aas.client.authn.IAuthenticationManager;
import pl.edu.sybeto.yadda.service2.AbstractServiceFacade;
import pl.edu.sybeto.yadda.service2.aas.IAAService;
import pl.edu.sybeto.yadda.service2.user.token.SecurityToken;

/**
 * The authentication manager a client gets from the repository descriptor (service
 * "authenticationManager"): logs in at the remote authentication service; the issued assertion is
 * handed back in the login result.
 */
public class AuthenticationManagerFacade extends AbstractServiceFacade<IAAService> implements IAuthenticationManager {

    public LoginResult login(SecurityToken token) {
        // Each call builds a fresh manager whose permit handler does nothing, so nothing is kept
        // here. The caller gets the assertion only from the LoginResult.
        AbstractAuthenticationManager manager = new AbstractAuthenticationManager() {
            protected void handlePermitInternally(SecurityToken securityToken, Assertion assertion) {
            }
        };
        manager.setAuthnService(service);
        return manager.login(token);
    }
}
