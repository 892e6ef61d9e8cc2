/*
 * Turns a CredentialDTO into a plain CredentialImpl, copying the entity ID, the private, public
 * and secret keys, and the usage type. A DTO that carries a certificate or a trust level is
 * refused with GenericBuilderRuntimeException instead of having those fields dropped.
 */
package pl.edu.sybeto.yadda.aas.credential.builder.impl;

import org.opensaml.lite.security.Credential;
import org.opensaml.lite.security.impl.CredentialImpl;

import pl.edu.sybeto.yadda.aas.builder.GenericBuilderRuntimeException;
import pl.edu.sybeto.yadda.aas.credential.builder.CredentialDTO;
import pl.edu.sybeto.yadda.aas.credential.builder.ICredentialBuilder;

/**
 * Default implementation of {@link ICredentialBuilder}. Supports neither X509Certificates nor trust level.
 */
public class CredentialBuilder implements ICredentialBuilder<Credential> {

	public CredentialBuilder() {
	}
	
	/* (non-Javadoc)
	 * @see pl.edu.sybeto.yadda.aas.credential.builder.ICredentialBuilder#build(pl.edu.sybeto.yadda.aas.credential.builder.CredentialDTO)
	 */
	@Override
	public Credential build(CredentialDTO dto) {
		// The certificate test runs first, so a DTO holding both a certificate and a trust level
		// reports the certificate error.
		if(dto.getEntityCert() != null) {
			throw new GenericBuilderRuntimeException(this.getClass().getCanonicalName() + " builder class doesn't support X509Certificates!");
		} else if(dto.getTrustLevel() != null) {
			throw new GenericBuilderRuntimeException(this.getClass().getCanonicalName() + " builder class doesn't support trust level!");
		} else {
			CredentialImpl result = new CredentialImpl(dto.getEntityId());
			result.setPrivateKey(dto.getPrivateKey());
			result.setPublicKey(dto.getPublicKey());
			result.setSecretKey(dto.getSecretKey());
			result.setUsageType(dto.getUsageType());
			return result;
		}
	}

}
