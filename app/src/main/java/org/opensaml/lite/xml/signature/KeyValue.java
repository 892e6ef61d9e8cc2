/*
 * Wraps a single RSAKeyValue, the only kind of key value this class can carry; the constructor
 * stores it unchecked, so getRSAKeyValue may return null.
 */
package org.opensaml.lite.xml.signature;

import org.opensaml.lite.common.SAMLObject;

/** A public key value; RSA keys only. */
public class KeyValue implements SAMLObject {

    private static final long serialVersionUID = 1L;

    private RSAKeyValue rsaKeyValue;

    public KeyValue(RSAKeyValue rsaKeyValue) {
        this.rsaKeyValue = rsaKeyValue;
    }

    public RSAKeyValue getRSAKeyValue() {
        return rsaKeyValue;
    }
}
