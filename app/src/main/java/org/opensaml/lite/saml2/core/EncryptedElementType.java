package org.opensaml.lite.saml2.core;

import org.opensaml.lite.common.SAMLObject;
import org.opensaml.lite.encryption.EncryptedData;

/** An encrypted SAML element: its encrypted data with the key information to open it. */
public class EncryptedElementType implements SAMLObject {

    private static final long serialVersionUID = 1L;

    /**
     * Null until set; Encrypter#encrypt sets it to the encrypted serialized assertion.
     */
    private EncryptedData encryptedData;

    public EncryptedData getEncryptedData() {
        return encryptedData;
    }

    public void setEncryptedData(EncryptedData encryptedData) {
        this.encryptedData = encryptedData;
    }
}
