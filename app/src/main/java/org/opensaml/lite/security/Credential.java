package org.opensaml.lite.security;

import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.Collection;

import javax.crypto.SecretKey;

/** Key material of an entity: a key pair or a secret key, with names and usage. */
public interface Credential {

    /** What a credential may be used for. */
    public enum UsageType {
        SIGNING, ENCRYPTION, UNSPECIFIED
    }

    String getEntityId();

    UsageType getUsageType();

    Collection<String> getKeyNames();

    /**
     * X509CredentialImpl sets this from its certificate.
     */
    PublicKey getPublicKey();

    PrivateKey getPrivateKey();

    /**
     * Encrypter takes this key first and falls back to getPublicKey only when this is null.
     */
    SecretKey getSecretKey();

    CredentialContextSet getCredentalContextSet();

    Class<? extends Credential> getCredentialType();
}
