package pl.edu.sybeto.yadda.aas.extractor.impl;

import java.security.cert.X509Certificate;

import org.opensaml.lite.security.TrustLevel;
import org.opensaml.lite.security.x509.X509TrustAwareCredential;
import org.opensaml.lite.security.x509.impl.X509TrustAwareCredentialImpl;

import pl.edu.sybeto.pnpca.storage.Record;
import pl.edu.sybeto.pnpca.storage.impl.X509TrustAwareCredentialRecordImpl;
import pl.edu.sybeto.yadda.aas.extractor.IExtractor;

/**
 * The trusted credential of a stored certificate record (the reverse of X509RecordBuilder): the
 * record id is the entity id, the "trustLevel" metadata the trust level (DEFAULT_TRUST if absent).
 */
public class RecordCredentialExtractor implements IExtractor<Record<X509Certificate>, X509TrustAwareCredential> {

    public X509TrustAwareCredential extract(Record<X509Certificate> source) {
        // A null record throws here. Missing metadata or a missing property falls back to
        // DEFAULT_TRUST.
        String trust = source.getMetadata() == null ? null
                : source.getMetadata().getProperty(X509TrustAwareCredentialRecordImpl.META_TRUST_LEVEL);
        // Stored trust text must be a name TrustLevel.valueOf accepts, exactly as written.
        return new X509TrustAwareCredentialImpl(source.getId(), source.getValue(),
                trust == null ? TrustLevel.DEFAULT_TRUST : TrustLevel.valueOf(trust));
    }
}
