/*
 * Adapts a trust-aware X.509 credential into an X509Certificate storage record by wrapping it in a
 * new X509TrustAwareCredentialRecordImpl on each build call.
 */
package pl.edu.sybeto.yadda.aas.record.impl;

import java.security.cert.X509Certificate;

import org.opensaml.lite.security.x509.X509TrustAwareCredential;

import pl.edu.sybeto.pnpca.storage.Record;
import pl.edu.sybeto.pnpca.storage.impl.X509TrustAwareCredentialRecordImpl;
import pl.edu.sybeto.yadda.aas.builder.IGenericBuilder;

public class X509RecordBuilder implements IGenericBuilder<X509TrustAwareCredential, Record<X509Certificate>> {
    public Record<X509Certificate> build(X509TrustAwareCredential element) {
        return new X509TrustAwareCredentialRecordImpl(element);
    }

}
