/*
 * Holds a certificate's DER bytes; the constructor keeps the caller's array and getValue returns
 * that same array, so edits through either reference are shared.
 */
package org.opensaml.lite.xml.signature;

import org.opensaml.lite.common.SAMLObject;

/** A DER-encoded X.509 certificate. */
public class X509Certificate implements SAMLObject {

    private static final long serialVersionUID = 1L;

    private final byte[] value;

    public X509Certificate(byte[] value) {
        this.value = value;
    }

    public byte[] getValue() {
        return value;
    }
}
