/*
 * Decides whether an X.509 credential can be trusted against a set of trusted credentials. It
 * first looks for a trusted credential with an equal certificate. Failing that, it runs PKIX path
 * validation: CA certificates from the trusted set become trust anchors, the validation date comes
 * from the date-time provider, and CRLs come from the CRL manager when one is set. The setters
 * must be called before init(), and init() must run before validate(). Every checked failure is
 * logged and turned into false.
 */
package org.opensaml.lite.security.trust;

import java.security.InvalidAlgorithmParameterException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.cert.CRL;
import java.security.cert.CRLException;
import java.security.cert.CertPath;
import java.security.cert.CertPathValidator;
import java.security.cert.CertPathValidatorException;
import java.security.cert.CertStore;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.CollectionCertStoreParameters;
import java.security.cert.PKIXCertPathValidatorResult;
import java.security.cert.PKIXParameters;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;
import org.opensaml.lite.security.x509.X509Credential;
import org.springframework.beans.factory.annotation.Required;

import pl.edu.sybeto.yadda.aas.timesync.IDateTimeProvider;
import pl.edu.sybeto.yadda.aas.x509.crl.ICRLManager;

public class X509CertificateTrustEvaluator implements ITrustEvaluator<X509Credential> {

    /** Class logger. */
    private final Logger log = Logger.getLogger(getClass());
    
    /**
     * Gives the instant used as the PKIX validation date in place of the system clock. validate()
     * reads it on every path-validation run, so it must be set.
     */
    private IDateTimeProvider dateTimeProvider;
    
    /**
     * Optional. When it is null, revocation checking is switched off for every validation.
     */
    private ICRLManager crlManager;
    
    /**
     * Factory type and provider are read only by init(), and only when no factory was given to the
     * constructor.
     */
    private String certificateFactoryType = "X.509";
    private String certificateFactoryProv = "BC";
    
    /**
     * Algorithm and provider of the path validator, read by init() each time it runs.
     */
    private String validatorAlgorithm = "PKIX";
    private String validatorProv = "BC";
    
    /**
     * Either supplied through the constructor or created by init().
     */
    private CertificateFactory certificateFactory;
    /**
     * Stays null until init() runs, and validate() needs it to check the path.
     */
    private CertPathValidator validator;

    public X509CertificateTrustEvaluator(){}

    public X509CertificateTrustEvaluator(CertificateFactory certificateFactory) {
        super();
        this.certificateFactory = certificateFactory;
    }
    
    /**
     * Settings changed after this call have no effect on the factory or validator already built.
     */
    public void init() throws CertificateException, NoSuchProviderException, NoSuchAlgorithmException {
        if(certificateFactory == null) {
            this.log.debug("initializing CertificateFactory");
            certificateFactory = CertificateFactory.getInstance(certificateFactoryType, certificateFactoryProv);    
        }
        
        // The validator is always created here, even when the factory was supplied to the
        // constructor.
        validator = CertPathValidator.getInstance(validatorAlgorithm, validatorProv);
    }
    
    
    public boolean validate(X509Credential untrustedCredential, Iterable<X509Credential> trustedCredentials) {
        // A null argument gives false without any log entry.
        if(untrustedCredential == null || trustedCredentials == null) {
            return false;
        }

        try {
            //check simple equality
            if(validateDirectly(untrustedCredential, trustedCredentials)) {
                log.info("untrusted credential validated succesfully by direct comparison");
                return true;
            }

            // form a certification path
            final List<X509Certificate> certificateChain = new ArrayList<>();
            // The path holds only the untrusted certificate. So it validates only when that
            // certificate was issued directly by one of the anchor CAs.
            certificateChain.add(untrustedCredential.getEntityCertificate());
            // validate X509Certificate chain
            final CertPath certPath = certificateFactory.generateCertPath(certificateChain);

            //parameters of certificate chain validation
            Set<TrustAnchor> trustAnchors = new HashSet<>();

            // Only certificates whose basic constraints mark them as a CA become anchors, with no
            // name constraints. Other certificates, or null ones, are logged and skipped.
            for(X509Credential currentTrustedCred : trustedCredentials) {
                if(isCACertificate(currentTrustedCred.getEntityCertificate())) {
                    //add CA to trust anchors
                    trustAnchors.add(new TrustAnchor(currentTrustedCred.getEntityCertificate(), null));    
                }else {
                    log.debug("cannot use as an anchor, not CA certificate: " + currentTrustedCred.getEntityCertificate());
                    continue;
                }
            }

            // An empty anchor set, for example when no trusted credential is a CA, makes this
            // constructor throw InvalidAlgorithmParameterException. That is caught below and gives
            // false.
            PKIXParameters params = new PKIXParameters(trustAnchors);

            // Revocation stays enabled by default in PKIXParameters. The branches below turn it
            // off unless the manager returns at least one CRL for the chain.
            params.setDate(new Date(this.dateTimeProvider.getCurrentDateTime().getMillis()));

            if(crlManager != null) {
                final Collection<CRL> crlCollection = crlManager.getCRLCollection(certificateChain);
                if(!crlCollection.isEmpty()) {
                    // A non-empty CRL collection is added as a store, so the validator checks the
                    // certificate against these CRLs.
                    params.addCertStore(CertStore.getInstance("Collection", new CollectionCertStoreParameters(crlCollection)));
                }else {
                    //CRL list is empty
                    params.setRevocationEnabled(false);
                }
            }else {
                //crl manager is null
                log.warn("no CRLManager specified, CRLs will not be verified!");
                params.setRevocationEnabled(false);
            }

            //finally validate
            PKIXCertPathValidatorResult result = (PKIXCertPathValidatorResult) validator.validate(certPath, params);

            // On a failed path the validator throws CertPathValidatorException rather than
            // returning, so reaching this line normally means success.
            return result != null && result.getTrustAnchor() != null;

        } catch (CertPathValidatorException e) {
            // Each caught checked exception is logged with the credential's entity id and
            // certificate, and becomes false.
            log.error("credential did not validate succesfully, credential id: " + untrustedCredential.getEntityId() + ", containing certificate: " + untrustedCredential.getEntityCertificate(), e);
            return false;
        } catch (CertificateException e) {
            log.error("problem occured when evaluating trust to credential id: " + untrustedCredential.getEntityId() + ", containing certificate: " + untrustedCredential.getEntityCertificate(), e);
            return false;
        } catch (CRLException e) {
            log.error("problem occured when initializing CRL list for credential id: " + untrustedCredential.getEntityId() + ", containing certificate: " + untrustedCredential.getEntityCertificate(), e);
            return false;
        } catch (InvalidAlgorithmParameterException e) {
            log.error("problem occured when evaluating trust to credential id: " + untrustedCredential.getEntityId() + ", containing certificate: " + untrustedCredential.getEntityCertificate(), e);
            return false;
        } catch (NoSuchAlgorithmException e) {
            log.error("problem occured when evaluating trust to credential id: " + untrustedCredential.getEntityId() + ", containing certificate: " + untrustedCredential.getEntityCertificate(), e);
            return false;
        }
    }
    
    /**
     * X509Certificate.equals compares encoded forms, so only an exact copy of a trusted
     * certificate matches. A match skips the CA, date and CRL checks. A null untrusted certificate
     * gives false, and trusted entries with null certificates are skipped.
     */
    boolean validateDirectly(X509Credential untrustedCredential, Iterable<X509Credential> trustedCredentials) {
        if(untrustedCredential.getEntityCertificate() != null) {
            for(X509Credential trustedCred : trustedCredentials) {
                //check if there is a verified certificate
                if(trustedCred.getEntityCertificate() != null && trustedCred.getEntityCertificate().equals(untrustedCredential.getEntityCertificate())) {
                    return true;
                }
            }
        }
        
        return false;
    }
    
    /**
     * getBasicConstraints returns -1 for a non-CA certificate and otherwise the path length limit.
     * For example, 0 counts as a CA, while -1 does not.
     */
    protected boolean isCACertificate(final X509Certificate cert) {
        if(cert != null) {
            return cert.getBasicConstraints() >= 0;
        }else {
            return false;
        }
    }

    /**
     * Spring checks at context startup that this property was set.
     */
    @Required
    public void setDateTimeProvider(IDateTimeProvider dateTimeProvider) {
        this.dateTimeProvider = dateTimeProvider;
    }
    
    public void setCrlManager(ICRLManager crlManager) {
        this.crlManager = crlManager;
    }
    
    /**
     * This and the other factory and validator setters only take effect if called before init().
     */
    public void setCertificateFactoryType(String certificateFactoryType) {
        this.certificateFactoryType = certificateFactoryType;
    }

    public void setCertificateFactoryProv(String certificateFactoryProv) {
        this.certificateFactoryProv = certificateFactoryProv;
    }
    
    public void setValidatorAlgorithm(String validatorAlgorithm) {
        this.validatorAlgorithm = validatorAlgorithm;
    }
    
    public void setValidatorProv(String validatorProv) {
        this.validatorProv = validatorProv;
    }
    
    
}
