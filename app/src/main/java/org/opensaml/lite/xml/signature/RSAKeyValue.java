/*
 * Holds an RSA public key as its modulus and public exponent, both final BigIntegers stored as
 * given with no null or range checks; since BigInteger is immutable, the pair cannot change after
 * construction.
 */
package org.opensaml.lite.xml.signature;

import java.math.BigInteger;

import org.opensaml.lite.common.SAMLObject;

/** An RSA public key: modulus and public exponent. */
public class RSAKeyValue implements SAMLObject {

    private static final long serialVersionUID = 1L;

    private final BigInteger modulus;

    private final BigInteger exponent;

    public RSAKeyValue(BigInteger modulus, BigInteger exponent) {
        this.modulus = modulus;
        this.exponent = exponent;
    }

    public BigInteger getModulus() {
        return modulus;
    }

    public BigInteger getExponent() {
        return exponent;
    }
}
