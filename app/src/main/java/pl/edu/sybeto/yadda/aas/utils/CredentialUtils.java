/*
 * Copies a credential into a new implementation object that matches its most specific type: X.509
 * trust-aware, X.509, trust-aware or plain. The type-specific constructor is chosen first, then
 * the shared fields are copied by cloneSimpleCredential, then any X.509 certificate data is added.
 * A flag lets the private key be left out of the copy.
 */
package pl.edu.sybeto.yadda.aas.utils;

import java.util.Iterator;

import org.opensaml.lite.security.Credential;
import org.opensaml.lite.security.TrustAwareCredential;
import org.opensaml.lite.security.impl.CredentialImpl;
import org.opensaml.lite.security.impl.TrustAwareCredentialImpl;
import org.opensaml.lite.security.keyinfo.CredentialContext;
import org.opensaml.lite.security.x509.X509Credential;
import org.opensaml.lite.security.x509.X509TrustAwareCredential;
import org.opensaml.lite.security.x509.impl.X509CredentialImpl;
import org.opensaml.lite.security.x509.impl.X509TrustAwareCredentialImpl;

public abstract class CredentialUtils {
	
	/**
	 * This overload keeps the private key in the copy.
	 */
	public static Credential clone (Credential source) {
		return clone(source, true);
	}
	
	/**
	 * Clones credential of arbitrary type. 
	 * 
	 * @param source
	 * @param clonePrivKey if true then private key is cloned. otherwise set to null.
	 * @return
	 */
	public static Credential clone (Credential source, boolean clonePrivKey) {
		
		if (source == null) {
			return null;
		}
		
		CredentialImpl candidate = null;
		
		// The X.509 test comes first, so an X.509 credential never falls through to the
		// TrustAwareCredential branch below.
		if (source instanceof X509Credential) {
			X509Credential x509Source = (X509Credential) source;
			if (x509Source instanceof X509TrustAwareCredential) {
				// The trust level can only be passed to the constructor, so it is copied here. The
				// null arguments are replaced once the common fields are copied.
				X509TrustAwareCredentialImpl result = new X509TrustAwareCredentialImpl(null, null, ((X509TrustAwareCredential) x509Source).getTrustLevel());			
				// The cast holds because cloneSimpleCredential returns the non-null candidate it
				// was given.
				result = (X509TrustAwareCredentialImpl) cloneSimpleCredential (source, result, clonePrivKey);
				result.setEntityCertificate(x509Source.getEntityCertificate());
				result.setEntityCertificateChain(x509Source.getEntityCertificateChain());
				result.setCRLs(x509Source.getCRLs());

				return result;
			}
			X509CredentialImpl result = new X509CredentialImpl(null, null);
			result = (X509CredentialImpl) cloneSimpleCredential (source, result, clonePrivKey);
				
			result.setEntityCertificate(x509Source.getEntityCertificate());
			result.setEntityCertificateChain(x509Source.getEntityCertificateChain());
			result.setCRLs(x509Source.getCRLs());

			return result;
			
		} else {
			
			if (source instanceof TrustAwareCredential) {
				candidate = new TrustAwareCredentialImpl(((TrustAwareCredential) source).getTrustLevel());
			} else {
				candidate = new CredentialImpl();
			}
			
			// candidate is always non-null here, so the result keeps the chosen trust-aware or
			// plain type.
			return cloneSimpleCredential (source, candidate, clonePrivKey);
		}
	}
	
	private static Credential cloneSimpleCredential (Credential source, CredentialImpl candidate, boolean clonePrivKey) {
		
		if (source == null) {
			return null;
		}
		
		if (candidate == null) {
			candidate = new CredentialImpl();
		}
		candidate.setEntityId(source.getEntityId());
		// When clonePrivKey is false the copy gets null, while the public and secret keys are
		// always carried over.
		candidate.setPrivateKey(clonePrivKey ? source.getPrivateKey() : null);
		candidate.setPublicKey(source.getPublicKey());
		candidate.setSecretKey(source.getSecretKey());
		candidate.setUsageType(source.getUsageType());
		// Names are added to the candidate's own collection, not swapped in, so a fresh candidate
		// ends up with exactly the source's names.
		for (String keyName : source.getKeyNames()) {
			candidate.getKeyNames().add(keyName);
		}
		
        // The loop body is empty; each context is added in the update clause as the iterator
        // advances.
        for(Iterator<CredentialContext> it = source.getCredentalContextSet().iterator(); it.hasNext(); candidate.getCredentalContextSet().add(it.next()));		
        
        return candidate;
	}

}
