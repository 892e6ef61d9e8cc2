/*
 * Signature over a list of signable objects. register appends an object to the content references
 * and also points that object's signature back at this instance. Algorithms, value and key info
 * are plain fields that stay null until set.
 */
package org.opensaml.lite.signature.impl;

import java.util.ArrayList;
import java.util.List;

import org.opensaml.lite.common.SignableSAMLObject;
import org.opensaml.lite.signature.Signature;
import org.opensaml.lite.xml.signature.KeyInfo;

/** Plain {@link Signature}. */
public class SignatureImpl implements Signature {

    private static final long serialVersionUID = 1L;

    /**
     * Final and returned directly, so adding to it through getContentReferences skips the
     * back-link that register sets.
     */
    private final List<SignableSAMLObject> contentReferences = new ArrayList<SignableSAMLObject>();

    private String signatureAlgorithm;

    private String hashAlgorithm;

    private byte[] signatureValue;

    private KeyInfo keyInfo;

    public void register(SignableSAMLObject object) {
        // Nothing checks for duplicates, so registering the same object twice lists it twice.
        contentReferences.add(object);
        object.setSignature(this);
    }

    public List<SignableSAMLObject> getContentReferences() {
        return contentReferences;
    }

    public String getSignatureAlgorithm() {
        return signatureAlgorithm;
    }

    public void setSignatureAlgorithm(String algorithm) {
        this.signatureAlgorithm = algorithm;
    }

    public String getHashAlgorithm() {
        return hashAlgorithm;
    }

    public void setHashAlgorithm(String algorithm) {
        this.hashAlgorithm = algorithm;
    }

    public byte[] getSignatureValue() {
        return signatureValue;
    }

    public void setSignatureValue(byte[] value) {
        this.signatureValue = value;
    }

    public KeyInfo getKeyInfo() {
        return keyInfo;
    }

    public void setKeyInfo(KeyInfo keyInfo) {
        this.keyInfo = keyInfo;
    }
}
