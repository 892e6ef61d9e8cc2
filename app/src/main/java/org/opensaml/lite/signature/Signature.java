package org.opensaml.lite.signature;

import java.util.List;

import org.opensaml.lite.common.SAMLObject;
import org.opensaml.lite.common.SignableSAMLObject;
import org.opensaml.lite.xml.signature.KeyInfo;

/** A signature over one or more SAML objects (its content references). */
public interface Signature extends SAMLObject {

    /** Adds an object to the signed content and attaches this signature to it. */
    void register(SignableSAMLObject object);

    /**
     * SignatureImpl returns its live list. Adding to it directly skips the setSignature back-link
     * that register makes.
     */
    List<SignableSAMLObject> getContentReferences();

    String getSignatureAlgorithm();

    void setSignatureAlgorithm(String algorithm);

    String getHashAlgorithm();

    void setHashAlgorithm(String algorithm);

    byte[] getSignatureValue();

    void setSignatureValue(byte[] value);

    KeyInfo getKeyInfo();

    void setKeyInfo(KeyInfo keyInfo);
}
