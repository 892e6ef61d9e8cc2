/*
 * Wraps a trusted credential as a storage record: the entity id is the record id and the
 * certificate is the value.
 */
package pl.edu.sybeto.pnpca.storage.impl;

import java.security.cert.X509Certificate;
import java.util.Properties;

import org.opensaml.lite.security.x509.X509TrustAwareCredential;

import pl.edu.sybeto.pnpca.storage.Record;

/** A stored trusted certificate: id = the credential's entity id, metadata "trustLevel". */
public class X509TrustAwareCredentialRecordImpl implements Record<X509Certificate> {

    public static final String META_TRUST_LEVEL = "trustLevel";

    private final String id;

    private final X509Certificate value;

    private final Properties metadata = new Properties();

    public X509TrustAwareCredentialRecordImpl(X509TrustAwareCredential credential) {
        this.id = credential.getEntityId();
        this.value = credential.getEntityCertificate();
        // The trust level is stored under META_TRUST_LEVEL as its enum name, and only when it is
        // set.
        if (credential.getTrustLevel() != null) {
            metadata.setProperty(META_TRUST_LEVEL, credential.getTrustLevel().name());
        }
    }

    public Properties getMetadata() {
        // The live Properties is returned, so changes by callers show in this record.
        return metadata;
    }

    public X509Certificate getValue() {
        return value;
    }

    public String getId() {
        return id;
    }
}
