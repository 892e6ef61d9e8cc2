/*
 * X.509 credential, with an optional private key, that also records a trust level, set at
 * construction and changeable through the setter.
 */
package org.opensaml.lite.security.x509.impl;

import java.security.PrivateKey;
import java.security.cert.X509Certificate;

import org.opensaml.lite.security.TrustLevel;
import org.opensaml.lite.security.x509.X509TrustAwareCredential;

/**
 * Simple implementation of {@link X509TrustAwareCredential}.
 *
 */
public class X509TrustAwareCredentialImpl extends X509CredentialImpl implements X509TrustAwareCredential {

	/**
	 * The superclass constructor runs first, then a null trust level is rejected with
	 * IllegalArgumentException.
	 */
	public X509TrustAwareCredentialImpl(String alias, X509Certificate certificate, TrustLevel trustLevel) {
		super(alias, certificate);
		
		if(trustLevel != null) {
			this.trustLevel = trustLevel;	
		}else {
			throw new IllegalArgumentException("trust level cannot be null!");
		}
	}

	public X509TrustAwareCredentialImpl(String alias, X509Certificate certificate, PrivateKey privKey, TrustLevel trustLevel) {
		super(alias, certificate, privKey);
		this.trustLevel = trustLevel;
	}

	private TrustLevel trustLevel;
	
	public TrustLevel getTrustLevel() {
		return trustLevel;
	}

	/**
	 * Accepts any value, null included.
	 */
	public void setTrustLevel(TrustLevel trustLevel) {
		this.trustLevel = trustLevel;
	}

}
