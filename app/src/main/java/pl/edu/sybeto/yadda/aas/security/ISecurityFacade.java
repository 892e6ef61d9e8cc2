package pl.edu.sybeto.yadda.aas.security;

import org.opensaml.lite.common.SAMLObject;
import org.opensaml.lite.saml2.core.EncryptedElementType;
import org.opensaml.lite.security.CriteriaSet;
import org.opensaml.lite.signature.Signature;

/**
 * AAS security facade.
 * 
 */
public interface ISecurityFacade {
	
	/**
	 * Verifies signature.
	 * 
	 * @param signature
	 * @param trustBasisCriteria
	 * @return
	 * @throws SecurityFacadeException
	 */
	public boolean verifySignature(Signature signature, CriteriaSet trustBasisCriteria) throws SecurityFacadeException;
	
	/**
	 * Decrypts encrypted element.
	 * 
	 * @param element
	 * @return
	 * @throws SecurityFacadeException
	 */
	public SAMLObject decrypt(EncryptedElementType element) throws SecurityFacadeException;
}
