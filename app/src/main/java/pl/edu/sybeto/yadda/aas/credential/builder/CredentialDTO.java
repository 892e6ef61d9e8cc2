/*
 * Holds the pieces a credential is assembled from: an entity id fixed at construction, plus a
 * certificate, private, public and secret keys, a trust level and a usage type that callers fill
 * in through setters. Every field except the id starts null and stays null unless set, so a
 * consumer must expect any of them to be absent.
 */
package pl.edu.sybeto.yadda.aas.credential.builder;

import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.X509Certificate;

import javax.crypto.SecretKey;

import org.opensaml.lite.security.Credential;
import org.opensaml.lite.security.TrustLevel;

/** What a credential is built from: id, certificate, keys, trust level and usage. */
public class CredentialDTO {

    /**
     * Final and set only by the constructor, so it is the one value every instance carries, though
     * it is still null if the caller passes null.
     */
    private final String entityId;

    private X509Certificate entityCert;

    private PrivateKey privateKey;

    private PublicKey publicKey;

    private SecretKey secretKey;

    private TrustLevel trustLevel;

    private Credential.UsageType usageType;

    public CredentialDTO(String entityId) {
        this.entityId = entityId;
    }

    public String getEntityId() {
        return entityId;
    }

    public X509Certificate getEntityCert() {
        return entityCert;
    }

    public void setEntityCert(X509Certificate entityCert) {
        this.entityCert = entityCert;
    }

    public PrivateKey getPrivateKey() {
        return privateKey;
    }

    public void setPrivateKey(PrivateKey privateKey) {
        this.privateKey = privateKey;
    }

    public PublicKey getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(PublicKey publicKey) {
        this.publicKey = publicKey;
    }

    public SecretKey getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(SecretKey secretKey) {
        this.secretKey = secretKey;
    }

    public TrustLevel getTrustLevel() {
        return trustLevel;
    }

    public void setTrustLevel(TrustLevel trustLevel) {
        this.trustLevel = trustLevel;
    }

    public Credential.UsageType getUsageType() {
        return usageType;
    }

    public void setUsageType(Credential.UsageType usageType) {
        this.usageType = usageType;
    }
}
