package org.opensaml.lite.security.trust;

import org.opensaml.lite.security.CredentialResolver;

/**
 * Engine which provides trusted credentials.
 *
 * @param <TokenType> the type of the token to validate
 */
public interface TrustedCredentialTrustEngine<TokenType> extends TrustEngine<TokenType> {
    
    /**
     * Gets the credential resolver used to resolve trusted credentials.
     * 
     * @return credential resolver used to resolve trusted credentials
     */
    public CredentialResolver getCredentialResolver();
    
}
