/*
 * Builds a TrustAwareCredentialImpl from a CredentialDTO, copying the entity ID, the three keys
 * and the usage type, and carrying the trust level over. A DTO with a certificate is refused with
 * GenericBuilderRuntimeException.
 */
package pl.edu.sybeto.yadda.aas.credential.builder.impl;

import org.opensaml.lite.security.Credential;
import org.opensaml.lite.security.TrustLevel;
import org.opensaml.lite.security.impl.TrustAwareCredentialImpl;

import pl.edu.sybeto.yadda.aas.builder.GenericBuilderRuntimeException;
import pl.edu.sybeto.yadda.aas.credential.builder.CredentialDTO;
import pl.edu.sybeto.yadda.aas.credential.builder.ICredentialBuilder;

/**
 * Builds {@link TrustAwareCredentialImpl} objects. Does not support X509Certificates.
 */
public class TrustAwareCredentialBuilder implements ICredentialBuilder<Credential> {

	public TrustAwareCredentialBuilder() {
	}
	
	/* (non-Javadoc)
	 * @see pl.edu.sybeto.yadda.aas.credential.builder.ICredentialBuilder#build(pl.edu.sybeto.yadda.aas.credential.builder.CredentialDTO)
	 */
	@Override
	public Credential build(CredentialDTO dto) {
		if(dto.getEntityCert() != null) {
			throw new GenericBuilderRuntimeException(this.getClass().getCanonicalName() + " builder class doesn't support X509Certificates!");
		} else {
			// A null trust level is replaced by TrustLevel.DEFAULT_TRUST, so DTOs without one are
			// still accepted rather than refused as in CredentialBuilder.
			TrustAwareCredentialImpl result = new TrustAwareCredentialImpl(dto.getEntityId(), dto.getTrustLevel() != null ? dto.getTrustLevel() : TrustLevel.DEFAULT_TRUST);
			result.setPrivateKey(dto.getPrivateKey());
			result.setPublicKey(dto.getPublicKey());
			result.setSecretKey(dto.getSecretKey());
			result.setUsageType(dto.getUsageType());
			return result;
		}
	}

}
