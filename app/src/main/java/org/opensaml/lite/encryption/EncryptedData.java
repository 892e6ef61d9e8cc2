/*
 * Carries ciphertext with its algorithm name and optional KeyInfo; Decrypter needs all three, and
 * the KeyInfo must hold at least one encrypted key.
 */
package org.opensaml.lite.encryption;

import org.opensaml.lite.common.SAMLObject;
import org.opensaml.lite.xml.signature.KeyInfo;

/** Encrypted bytes, the algorithm they were encrypted with and the key information to open them. */
public class EncryptedData implements SAMLObject {

    private static final long serialVersionUID = 1L;

    private final String algorithm;

    private final byte[] cipherValue;

    private KeyInfo keyInfo;

    public EncryptedData(String algorithm, byte[] cipherValue) {
        this.algorithm = algorithm;
        this.cipherValue = cipherValue;
    }

    public String getAlgorithm() {
        return algorithm;
    }

    public byte[] getCipherValue() {
        // Returns the array itself, so changes made by the caller show in this object.
        return cipherValue;
    }

    public KeyInfo getKeyInfo() {
        return keyInfo;
    }

    public void setKeyInfo(KeyInfo keyInfo) {
        this.keyInfo = keyInfo;
    }
}
