package pl.edu.sybeto.yadda.repowebeditor.security;

import org.opensaml.lite.xacml.ctx.DecisionType;
import org.springframework.security.authentication.AuthenticationServiceException;
import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.stereotype.Component;

import pl.edu.sybeto.yadda.aas.client.LoginResult;
import pl.edu.sybeto.yadda.service2.aas.AAError;

/**
 * Turns a refused remote login into a Spring Security exception.
 */
@Component
public class LoginResultValidation {

    /**
     * Returns normally only for a Permit decision. A missing result is a service failure; any other
     * decision is reported as bad credentials, with the first error reported by the service.
     */
    public void validate(LoginResult loginResult, String login) {
        if (loginResult == null) {
            // A missing result is reported as a service failure, kept apart from refused
            // credentials.
            throw new AuthenticationServiceException("no login result for user: " + login);
        }
        // Permit is on the left, so a null decision is refused instead of throwing a
        // NullPointerException.
        if (!DecisionType.DECISION.Permit.equals(loginResult.getDecition())) {
            String message = "login of user " + login + " unsuccessful, decision: " + loginResult.getDecition();
            if (loginResult.getErrors() != null && !loginResult.getErrors().isEmpty()) {
                // Only the first error is reported. Its throwable becomes the cause of the
                // exception.
                AAError error = loginResult.getErrors().get(0);
                throw new BadCredentialsException(message + ", error: " + error.getErrorId() + " " + error.getMessage(),
                        error.getThrowable());
            }
            throw new BadCredentialsException(message);
        }
    }
}
