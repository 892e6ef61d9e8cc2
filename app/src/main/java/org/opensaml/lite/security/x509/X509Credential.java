/*
 * Interface for a credential backed by an X.509 certificate. It adds the entity certificate, its
 * certificate chain and revocation lists to the base credential.
 */
package org.opensaml.lite.security.x509;

import java.security.cert.X509CRL;
import java.security.cert.X509Certificate;
import java.util.Collection;

import org.opensaml.lite.security.Credential;

/** A credential built on an X.509 certificate. */
public interface X509Credential extends Credential {

    X509Certificate getEntityCertificate();

    Collection<X509Certificate> getEntityCertificateChain();

    Collection<X509CRL> getCRLs();
}
