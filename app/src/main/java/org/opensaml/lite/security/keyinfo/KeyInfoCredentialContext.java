package org.opensaml.lite.security.keyinfo;

import org.opensaml.lite.xml.signature.KeyInfo;

/**
 * A credential context which hold a reference to an element being processed. It is currently typed to support KeyInfo.
 * 
 */
public class KeyInfoCredentialContext implements CredentialContext {
    
    /** The KeyInfo data used to derive the credential. */
    private KeyInfo keyInfo;

    /**
     * Constructor.
     * 
     * @param ki keyinfo data used to derive the credential
     */
    public KeyInfoCredentialContext(KeyInfo ki) {
        // Stored as given without a null check, so getKeyInfo may return null.
        keyInfo = ki;
    }

    /**
     * Gets the KeyInfo data used to derive the credential.
     * 
     * @return KeyInfo data used to derive the credential
     */
    public KeyInfo getKeyInfo() {
        return keyInfo;
    }

}
