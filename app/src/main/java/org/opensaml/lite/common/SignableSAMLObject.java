package org.opensaml.lite.common;

import org.opensaml.lite.signature.Signature;

/** A SAML object that can carry a signature over itself. */
public interface SignableSAMLObject extends SAMLObject {

    Signature getSignature();

    void setSignature(Signature signature);

    /**
     * The signed flag and the signature are separate properties, each with its own setter.
     */
    boolean isSigned();

    void setSigned(boolean signed);
}
