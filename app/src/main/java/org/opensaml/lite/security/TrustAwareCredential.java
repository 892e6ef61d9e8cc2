package org.opensaml.lite.security;

/** A credential that knows how far it is trusted. */
public interface TrustAwareCredential extends Credential {

    /**
     * Separates a partner's credential (DEFAULT_TRUST) from this instance's own (OWN_TRUST).
     */
    TrustLevel getTrustLevel();
}
