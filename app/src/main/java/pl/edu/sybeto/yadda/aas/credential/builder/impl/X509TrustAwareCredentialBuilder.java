/*
 * Builds an X509TrustAwareCredentialImpl from the DTO's entity ID, certificate and trust level,
 * then copies the keys and usage type. Unlike the other builders it performs no checks of its own
 * on the DTO.
 */
package pl.edu.sybeto.yadda.aas.credential.builder.impl;

import org.opensaml.lite.security.TrustLevel;
import org.opensaml.lite.security.x509.X509TrustAwareCredential;
import org.opensaml.lite.security.x509.impl.X509TrustAwareCredentialImpl;

import pl.edu.sybeto.yadda.aas.credential.builder.CredentialDTO;
import pl.edu.sybeto.yadda.aas.credential.builder.ICredentialBuilder;

/**
 * Builds {@link X509TrustAwareCredentialImpl} objects. 
 */
public class X509TrustAwareCredentialBuilder implements ICredentialBuilder<X509TrustAwareCredential>{

	public X509TrustAwareCredentialBuilder() {
	}
	
	/* (non-Javadoc)
	 * @see pl.edu.sybeto.yadda.aas.credential.builder.ICredentialBuilder#build(pl.edu.sybeto.yadda.aas.credential.builder.CredentialDTO)
	 */
	@Override
	public X509TrustAwareCredential build(CredentialDTO dto) {
			// A null trust level becomes TrustLevel.DEFAULT_TRUST.
			X509TrustAwareCredentialImpl result = new X509TrustAwareCredentialImpl(dto.getEntityId(), dto.getEntityCert(), dto.getTrustLevel() != null ? dto.getTrustLevel() : TrustLevel.DEFAULT_TRUST);
			result.setPrivateKey(dto.getPrivateKey());
			// A null public key is skipped so that it cannot overwrite the value set by the
			// constructor.
			if (dto.getPublicKey() != null)
				result.setPublicKey(dto.getPublicKey());
			result.setSecretKey(dto.getSecretKey());
			result.setUsageType(dto.getUsageType());
			return result;
	}

}
