package org.opensaml.lite.signature;

import org.opensaml.lite.security.Credential;
import org.opensaml.lite.signature.exc.SignatureException;

/**
 * Interface to signature creator.
 */
public interface ISigner {

    /**
     * Creates the actual signature on the supplied signature object.
     * 
     * @param credential - signing credential
     * @param signature - the signature object
     * @return a signed signature object
     * @throws SignatureException - thrown if anything goes wrong
     */
    public Signature createSignature(Credential credential, Signature signature) throws SignatureException;

}
