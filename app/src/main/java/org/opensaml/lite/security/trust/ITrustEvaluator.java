package org.opensaml.lite.security.trust;

import org.opensaml.lite.security.Credential;

/**
 * It evaluates trust to a credential by examining the credential's contents and 
 * comparing them to the trusted credential.
 * 
 * @param <C> The credential type this evaluator can work with.
 */
public interface ITrustEvaluator <C extends Credential>  {

    /**
     * Determines whether the untrusted credential is trusted using a set of supplied trusted credentials.
     * 
     * @param untrustedCredential The untrusted credential
     * @param trustedCredentials The set of trusted credentials
     * 
     * @return true if the untrusted credential can be trusted, false otherwise
     */
    public boolean validate(C untrustedCredential, Iterable<C> trustedCredentials);

}
