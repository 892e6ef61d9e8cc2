package org.opensaml.lite.signature.digest;

import org.opensaml.lite.common.SAMLObject;
import org.opensaml.lite.signature.digest.exc.DigesterException;

/**
 * Computes digests of SAML objects.
 * 
 */
public interface IDigester {

    /**
     * Digests given data.
     * 
     * @throws DigesterException
     */
    public byte [] digest(SAMLObject sourceData) throws DigesterException;
 
    /**
     * Gets algorithm used for digestion.
     * 
     * @return
     */
    public String getHashAlgorithmId();
    
}
