package org.opensaml.lite.security.keyinfo;

import org.opensaml.lite.security.Criteria;
import org.opensaml.lite.xml.signature.KeyInfo;

/** Evaluation criteria which holds a KeyInfo. */
public final class KeyInfoCriteria implements Criteria {

    /** The keyInfo in this criteria. */
    private KeyInfo keyInfo;

    /**
     * Constructor.
     * 
     * @param newKeyInfo the KeyInfo in this criteria
     */
    public KeyInfoCriteria(KeyInfo newKeyInfo) {
        // The setter accepts null, so a criteria holding no KeyInfo can be built and getKeyInfo
        // may return null.
        setKeyInfo(newKeyInfo);
    }

    /**
     * Gets the KeyInfo evaulated.
     * 
     * @return KeyInfo evaluated
     */
    public KeyInfo getKeyInfo() {
        return keyInfo;
    }

    /**
     * Sets the KeyInfo evaluated.
     * 
     * @param newKeyInfo the KeyInfo evaluated
     */
    public void setKeyInfo(KeyInfo newKeyInfo) {
        keyInfo = newKeyInfo;
    }
}
