/*
 * Criterion carrying one public key. The constructor refuses null, so getPublicKey never returns
 * null.
 */
package org.opensaml.lite.security.criteria;

import java.security.PublicKey;

import org.opensaml.lite.security.Criteria;

/** Criterion: the credential has the given public key. */
public final class PublicKeyCriteria implements Criteria {

    private PublicKey publicKey;

    public PublicKeyCriteria(PublicKey publicKey) {
        // Fails at construction with IllegalArgumentException instead of storing null for later
        // failure.
        if (publicKey == null) {
            throw new IllegalArgumentException("Public key criteria value must be supplied");
        }
        this.publicKey = publicKey;
    }

    public PublicKey getPublicKey() {
        return publicKey;
    }
}
