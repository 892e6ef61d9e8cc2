package pl.edu.sybeto.yadda.aas.x509.crl;

import java.security.cert.CRL;
import java.security.cert.CRLException;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.List;

/** Supplies the certificate revocation lists that apply to a certificate chain. */
public interface ICRLManager {

    /**
     * The whole chain is passed in; failures are reported as CRLException.
     */
    Collection<CRL> getCRLCollection(List<X509Certificate> certificateChain) throws CRLException;
}
