/*
 * Gives signable objects their signature field, signed flag and accessors, so subclasses only add
 * their own content.
 */
package org.opensaml.lite.common.impl;

import org.opensaml.lite.common.SignableSAMLObject;
import org.opensaml.lite.signature.Signature;

/** Holds the signature and signed flag shared by all signable objects. */
public abstract class AbstractSignableSAMLObject implements SignableSAMLObject {

    private static final long serialVersionUID = 1L;

    private Signature signature;

    /**
     * Set independently of signature; nothing here links the two, so a signature can be present
     * while the flag is false.
     */
    private boolean signed;

    public Signature getSignature() {
        return signature;
    }

    public void setSignature(Signature signature) {
        this.signature = signature;
    }

    public boolean isSigned() {
        return signed;
    }

    public void setSigned(boolean signed) {
        this.signed = signed;
    }
}
