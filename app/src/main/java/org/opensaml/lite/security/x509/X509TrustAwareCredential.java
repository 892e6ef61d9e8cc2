package org.opensaml.lite.security.x509;

import org.opensaml.lite.security.TrustAwareCredential;

/** An X.509 credential with a trust level. */
public interface X509TrustAwareCredential extends X509Credential, TrustAwareCredential {
}
