package org.opensaml.lite.security.trust;

import org.opensaml.lite.security.KeyInfoCredentialResolver;
import org.opensaml.lite.signature.Signature;

/**
 * Engine which works on signatures  
 */
public interface SignatureTrustEngine extends TrustEngine<Signature> {

    /** Gets resolver of credential from KeyInfo elements. */
    public KeyInfoCredentialResolver getKeyInfoResolver();
    
}
