package org.opensaml.lite.security.keyinfo;

import org.opensaml.lite.security.Credential;
import org.opensaml.lite.xml.signature.KeyInfo;

/** Generates KeyInfo elements. */
public interface KeyInfoGenerator {
    /**
     * Generates a KeyInfo based on the given credential.
     * 
     * @param credential the credential used to generate the KeyInfo
     * 
     * @return generated KeyInfo
     * 
     * @throws org.opensaml.lite.security.SecurityException thrown if there is a problem generated the requested KeyInfo
     */
    KeyInfo generate(Credential credential) throws org.opensaml.lite.security.SecurityException;
}
