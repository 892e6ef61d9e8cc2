package org.opensaml.lite.security.trust;

import org.opensaml.lite.security.CriteriaSet;

/**
 * Trust engine. Component which given a token (credential, signature, etc.) and some criteria will evaluate if the token can be trusted.
 * 
 * @param <TokenType> the type of token trusted by the engine
 */
public interface TrustEngine <TokenType> {

    /**
     * Validates given token based on passed criteria. Note that some criteria are so general that they cannot 
     * be converted to concrete implementation notwithsranding.
     * 
     * @param untrustedToken the token to be validated
     * @param criteria criteria used during validation
     * 
     * @return true if token is to be trusted, false if it cannot be trusted
     * @throws SecurityException thrown if some runtime/security errors occured.
     */
    boolean validate(TokenType untrustedToken, CriteriaSet criteria) throws org.opensaml.lite.security.SecurityException;

}
