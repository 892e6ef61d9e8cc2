/*
 * Implements the security facade by passing each call to an injected collaborator: decryption goes
 * to the decrypter and signature checks go to the trust engine. Library exceptions from either are
 * wrapped in SecurityFacadeException.
 */
package pl.edu.sybeto.yadda.aas.security;

import org.opensaml.lite.common.SAMLObject;
import org.opensaml.lite.encryption.IDecrypter;
import org.opensaml.lite.encryption.exc.DecryptionException;
import org.opensaml.lite.saml2.core.EncryptedElementType;
import org.opensaml.lite.security.CriteriaSet;
import org.opensaml.lite.security.trust.SignatureTrustEngine;
import org.opensaml.lite.signature.Signature;

/**
 * Security facade delegating decryption to a decrypter and signature
 * verification to a signature trust engine.
 * 
 */
public class YaddaSecurityFacade implements ISecurityFacade {

	/**
	 * No default is assigned, so setDecrypter must be called before decrypt, or the call fails
	 * with NullPointerException.
	 */
	private IDecrypter decrypter;
	
	/**
	 * Must be set through setSignatureTrustEngine before verifySignature is used, because it
	 * starts as null.
	 */
	private SignatureTrustEngine signatureTrustEngine;
	
	@Override
	public SAMLObject decrypt(EncryptedElementType encElement)
			throws SecurityFacadeException {
		
		try {
			return decrypter.decryptElement(encElement);
		} catch (DecryptionException e) {
			// Wrapping keeps DecryptionException out of the interface, so callers handle only
			// SecurityFacadeException.
			throw new SecurityFacadeException(e);
		}
	}

	@Override
	public boolean verifySignature(Signature signature,
			CriteriaSet trustBasisCriteria) throws SecurityFacadeException {
		try {
			// A false result from the engine is returned unchanged; only a thrown
			// SecurityException becomes a facade exception.
			return signatureTrustEngine.validate(signature, trustBasisCriteria);
		} catch (org.opensaml.lite.security.SecurityException e) {
			throw new SecurityFacadeException(e);
		}
	}

	public IDecrypter getDecrypter() {
		return decrypter;
	}

	public void setDecrypter(IDecrypter decrypter) {
		this.decrypter = decrypter;
	}

	public SignatureTrustEngine getSignatureTrustEngine() {
		return signatureTrustEngine;
	}

	public void setSignatureTrustEngine(
			SignatureTrustEngine signatureTrustEngine) {
		this.signatureTrustEngine = signatureTrustEngine;
	}

}
