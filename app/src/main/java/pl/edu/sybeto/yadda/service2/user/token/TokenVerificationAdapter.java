package pl.edu.sybeto.yadda.service2.user.token;

import pl.edu.sybeto.yadda.service2.user.exception.TokenVerificationException;

/**
 * Verifies one kind of security token for a user catalog.
 */
public interface TokenVerificationAdapter {

    /**
     * Tells whether this adapter can verify the given token.
     */
    boolean isApplicable(SecurityToken token);

    /**
     * Verifies the token and returns the id of the user it proves.
     */
    String verifyToken(SecurityToken token) throws TokenVerificationException;
}
