/*
 * Builds an X509CredentialImpl from the DTO's entity ID and certificate, then copies the keys and
 * usage type. A DTO with a trust level is refused with GenericBuilderRuntimeException. The
 * certificate itself is passed on without a null check here.
 */
package pl.edu.sybeto.yadda.aas.credential.builder.impl;

import org.opensaml.lite.security.x509.X509Credential;
import org.opensaml.lite.security.x509.impl.X509CredentialImpl;

import pl.edu.sybeto.yadda.aas.builder.GenericBuilderRuntimeException;
import pl.edu.sybeto.yadda.aas.credential.builder.CredentialDTO;
import pl.edu.sybeto.yadda.aas.credential.builder.ICredentialBuilder;

/**
 * Builds {@link X509CredentialImpl} objects.
 */
public class X509CredentialBuilder implements ICredentialBuilder<X509Credential> {

	public X509CredentialBuilder() {
	}
	
	/* (non-Javadoc)
	 * @see pl.edu.sybeto.yadda.aas.credential.builder.ICredentialBuilder#build(pl.edu.sybeto.yadda.aas.credential.builder.CredentialDTO)
	 */
	@Override
	public X509Credential build(CredentialDTO dto) {
		if(dto.getTrustLevel() != null) {
			throw new GenericBuilderRuntimeException(this.getClass().getCanonicalName() + " builder class doesn't support trust level!");
		} else {
			X509CredentialImpl result = new X509CredentialImpl(dto.getEntityId(), dto.getEntityCert());
			result.setPrivateKey(dto.getPrivateKey());
			// Skipping a null public key keeps whatever public key the constructor set, instead of
			// overwriting it with null.
			if (dto.getPublicKey() != null)
				result.setPublicKey(dto.getPublicKey());
			result.setSecretKey(dto.getSecretKey());
			result.setUsageType(dto.getUsageType());
			return result;
		}
	}

}
