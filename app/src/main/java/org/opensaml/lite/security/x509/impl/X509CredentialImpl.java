/*
 * X.509 credential whose public key comes from its entity certificate. Setting the certificate
 * copies that certificate's public key into the base credential, so the two stay in step. The
 * chain and the CRLs are separate fields and stay null until set.
 */
package org.opensaml.lite.security.x509.impl;

import java.security.PrivateKey;
import java.security.cert.X509CRL;
import java.security.cert.X509Certificate;
import java.util.Collection;

import org.opensaml.lite.security.Credential;
import org.opensaml.lite.security.impl.CredentialImpl;
import org.opensaml.lite.security.x509.X509Credential;

/** X.509 credential: the certificate's public key, optionally a private key, chain and CRLs. */
public class X509CredentialImpl extends CredentialImpl implements X509Credential {

    private X509Certificate entityCertificate;

    private Collection<X509Certificate> entityCertificateChain;

    private Collection<X509CRL> crls;

    public X509CredentialImpl(String alias, X509Certificate certificate) {
        // The base constructor runs first, then the certificate is set, which also sets the public
        // key.
        super(alias);
        setEntityCertificate(certificate);
    }

    public X509CredentialImpl(String alias, X509Certificate certificate, PrivateKey privateKey) {
        this(alias, certificate);
        setPrivateKey(privateKey);
    }

    public X509Certificate getEntityCertificate() {
        return entityCertificate;
    }

    /** Sets the certificate and takes its public key as this credential's public key. */
    public void setEntityCertificate(X509Certificate certificate) {
        entityCertificate = certificate;
        // A null certificate clears the certificate field but leaves any earlier public key in
        // place.
        if (certificate != null) {
            setPublicKey(certificate.getPublicKey());
        }
    }

    public Collection<X509Certificate> getEntityCertificateChain() {
        return entityCertificateChain;
    }

    public void setEntityCertificateChain(Collection<X509Certificate> chain) {
        entityCertificateChain = chain;
    }

    public Collection<X509CRL> getCRLs() {
        return crls;
    }

    public void setCRLs(Collection<X509CRL> crls) {
        this.crls = crls;
    }

    @Override
    public Class<? extends Credential> getCredentialType() {
        // Returns the X509Credential interface, not the implementing class.
        return X509Credential.class;
    }
}
