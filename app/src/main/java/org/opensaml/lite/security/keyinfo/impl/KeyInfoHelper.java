/*
 * Static conversions from KeyInfo content to Java security objects. Certificate bytes go through
 * the platform X.509 certificate factory, and an RSA modulus and exponent go through the RSA key
 * factory. The two handle missing input differently: a missing certificate gives null, but a
 * missing key part throws.
 */
package org.opensaml.lite.security.keyinfo.impl;

import java.io.ByteArrayInputStream;
import java.security.KeyException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.spec.RSAPublicKeySpec;

import org.opensaml.lite.xml.signature.RSAKeyValue;

/** Builds Java keys and certificates out of KeyInfo content. */
public final class KeyInfoHelper {

    private KeyInfoHelper() {
    }

    public static java.security.cert.X509Certificate getCertificate(
            org.opensaml.lite.xml.signature.X509Certificate xmlCert) throws CertificateException {
        if (xmlCert == null || xmlCert.getValue() == null) {
            return null;
        }
        // Malformed bytes raise CertificateException to the caller.
        return (java.security.cert.X509Certificate) CertificateFactory.getInstance("X.509")
            .generateCertificate(new ByteArrayInputStream(xmlCert.getValue()));
    }

    public static PublicKey getRSAKey(RSAKeyValue keyValue) throws KeyException {
        if (keyValue == null || keyValue.getModulus() == null || keyValue.getExponent() == null) {
            throw new KeyException("RSAKeyValue lacks modulus or exponent");
        }
        try {
            return KeyFactory.getInstance("RSA").generatePublic(
                new RSAPublicKeySpec(keyValue.getModulus(), keyValue.getExponent()));
        } catch (Exception e) {
            throw new KeyException("Cannot build RSA public key", e);
        }
    }
}
