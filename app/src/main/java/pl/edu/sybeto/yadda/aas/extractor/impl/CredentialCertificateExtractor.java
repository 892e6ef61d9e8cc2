package pl.edu.sybeto.yadda.aas.extractor.impl;

import java.security.cert.X509Certificate;

import org.opensaml.lite.security.Credential;
import org.opensaml.lite.security.x509.X509Credential;

import pl.edu.sybeto.yadda.aas.extractor.IExtractor;

/** The X.509 certificate of a credential; null for a credential without one. */
public class CredentialCertificateExtractor implements IExtractor<Credential, X509Certificate> {

    public X509Certificate extract(Credential source) {
        // instanceof is false for null, so a null source also yields null rather than an
        // exception.
        return source instanceof X509Credential ? ((X509Credential) source).getEntityCertificate() : null;
    }
}
