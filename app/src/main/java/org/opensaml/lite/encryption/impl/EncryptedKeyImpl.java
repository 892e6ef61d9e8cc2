/*
 * Holds the bytes of an encrypted key together with a reference list that each instance creates
 * once.
 */
package org.opensaml.lite.encryption.impl;

import org.opensaml.lite.encryption.EncryptedKey;
import org.opensaml.lite.encryption.ReferenceList;

/** Plain {@link EncryptedKey}. */
public class EncryptedKeyImpl implements EncryptedKey {

    private static final long serialVersionUID = 1L;

    /**
     * Stored as given rather than copied, and null until set.
     */
    private byte[] encryptedObject;

    /**
     * Final, so every call to getReferenceList returns this same instance.
     */
    private final ReferenceList referenceList = new ReferenceList();

    public byte[] getEncryptedObject() {
        return encryptedObject;
    }

    public void setEncryptedObject(byte[] encrypted) {
        this.encryptedObject = encrypted;
    }

    public ReferenceList getReferenceList() {
        return referenceList;
    }
}
