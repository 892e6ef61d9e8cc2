package pl.edu.sybeto.yadda.aas.keystore.impl;

import java.security.KeyPair;
import java.util.HashMap;
import java.util.Map;

import org.opensaml.lite.common.impl.SecureRandomIdentifierGenerator;
import org.opensaml.lite.security.Credential;
import org.opensaml.lite.security.TrustLevel;

import pl.edu.sybeto.yadda.aas.credential.builder.CredentialDTO;
import pl.edu.sybeto.yadda.aas.credential.builder.ICredentialBuilder;
import pl.edu.sybeto.yadda.aas.credential.cloner.ICloner;
import pl.edu.sybeto.yadda.aas.extractor.IExtractor;
import pl.edu.sybeto.yadda.aas.keystore.IInternalKeyStore;
import pl.edu.sybeto.yadda.aas.keystore.KeyQueryRequest;
import pl.edu.sybeto.yadda.aas.keystore.KeyQueryResponse;
import pl.edu.sybeto.yadda.aas.keystore.KeyStoreException;
import pl.edu.sybeto.yadda.aas.utils.SecurityUtils;

/**
 * SimpleInternalKeystore is a simple implementation of IInternalKeyStore which generates
 * internally encryption and signing key pairs.
 * 
 *
 * @param <C> credential type
 */
public class SimpleInternalKeystore<C> implements IInternalKeyStore<C> {
	
	//the alias generated entities prefix
	private static final String ALIAS_NAME_PREFIX = "SIKS#";
	
	//encryption key config (TODO - probably should be shared instance)	
	private String encryptionKeyAlgName = "RSA";	
	/**
	 * Used only when signing and encryption keys are separate; with a shared pair, the signing
	 * algorithm and size apply to both.
	 */
	private int encryptionKeySize = 2048;
	
	//signing key config (TODO - probably should be shared instance)
	private String signingKeyAlgName = "DSA";
	/**
	 * Applies to DSA by default; SecurityUtils receives this size unchanged, so it must be one the
	 * chosen algorithm supports.
	 */
	private int signingKeySize = 2048;
	
	// whether the same key pair is used for signing and encryption
	private boolean useSignKeyPairForEncryption = false;
	
	//for encryption mechanisms...
	private C signingCredential = null;
	private C encryptionCredential = null;
	//these are the stored one without the private key...
	private C signingNoPrivKeyCredential = null;
	private C encryptionNoPrivKeyCredential = null;
	
	//the local credential trust level  
	protected TrustLevel localTrustLevel = TrustLevel.OWN_TRUST;
	
	//the credential builder 
	private ICredentialBuilder<C> trustAwareCredentialBuilder;
	
	//the credential to id extractor
	private IExtractor<C, String> credentialIdExtractor;
	
	//the credential cloner, used to create credentials without the private key
	private ICloner<C> trustAwareCredentialCloner;	
	

	/**
	 * Method initializes internal keystore. After this call, keys are available 
	 * from queries.
	 * 
	 * @throws Exception
	 */
	public void init() throws Exception {
		// Each generated credential gets its own random identifier after the prefix, so the two
		// credentials can be told apart by alias.
		SecureRandomIdentifierGenerator idGen = new SecureRandomIdentifierGenerator();

		// Settings must be in place before init; changing them later has no effect on keys already
		// generated.
		if (this.useSignKeyPairForEncryption) {
			//create dto object 
			CredentialDTO dto = new CredentialDTO(SimpleInternalKeystore.ALIAS_NAME_PREFIX + idGen.generateIdentifier());		
			
			//set key pair
			KeyPair keyPair = SecurityUtils.generateKeyPair(this.signingKeyAlgName, this.signingKeySize);
			dto.setPrivateKey(keyPair.getPrivate());
			dto.setPublicKey(keyPair.getPublic());
			
			//set undefined usage...
			dto.setUsageType(Credential.UsageType.UNSPECIFIED);
			//set local trustlevel...
			dto.setTrustLevel(this.localTrustLevel);			
			
			//build credential
			this.signingCredential = this.trustAwareCredentialBuilder.build(dto);
			// Both fields then refer to the same object, and the two clones below are separate
			// copies of it with equal ids.
			this.encryptionCredential = this.signingCredential;
			
		} else {
			//signing credential
			CredentialDTO signDTO = new CredentialDTO(SimpleInternalKeystore.ALIAS_NAME_PREFIX + idGen.generateIdentifier());
			
            //set key pair
			KeyPair signKeyPair = SecurityUtils.generateKeyPair(this.signingKeyAlgName, this.signingKeySize);
			signDTO.setPrivateKey(signKeyPair.getPrivate());
			signDTO.setPublicKey(signKeyPair.getPublic());
			
			//set signing usage
			signDTO.setUsageType(Credential.UsageType.SIGNING);
			//set local trust level...
			signDTO.setTrustLevel(this.localTrustLevel);			
				
			//build credential
			this.signingCredential = this.trustAwareCredentialBuilder.build(signDTO);

			//encryption credetial
			CredentialDTO encDTO = new CredentialDTO(SimpleInternalKeystore.ALIAS_NAME_PREFIX + idGen.generateIdentifier());			
			
			//set key pair
			KeyPair encKeyPair = SecurityUtils.generateKeyPair(this.encryptionKeyAlgName, this.encryptionKeySize);
			encDTO.setPrivateKey(encKeyPair.getPrivate());
			encDTO.setPublicKey(encKeyPair.getPublic());
			
			//set encryption usage			
			encDTO.setUsageType(Credential.UsageType.ENCRYPTION);
			//set local trust level...
			encDTO.setTrustLevel(this.localTrustLevel);			
			
			//build credential
			this.encryptionCredential = this.trustAwareCredentialBuilder.build(encDTO);
			
		}
		//credentials without the private key
		this.signingNoPrivKeyCredential = this.trustAwareCredentialCloner.clone(this.signingCredential, false);
		// Cloning happens after both credentials exist; a null builder result would reach the
		// cloner and is not checked here.
		this.encryptionNoPrivKeyCredential = this.trustAwareCredentialCloner.clone(this.encryptionCredential, false);
	}	
	
	
	//IInternalKeyStore interface implementation
	
	/* (non-Javadoc)
	 * @see pl.edu.sybeto.yadda.aas.keystore.IInternalKeyStore#getInternalEncryptionCredential()
	 */
	public C getInternalEncryptionCredential() {
		return this.encryptionCredential;
	}

	/* (non-Javadoc)
	 * @see pl.edu.sybeto.yadda.aas.keystore.IInternalKeyStore#getInternalSigningCredential()
	 */
	public C getInternalSigningCredential() {
		return this.signingCredential;
	}
	

	/* (non-Javadoc)
	 * @see pl.edu.sybeto.yadda.aas.keystore.IInternalKeyStore#getInternalEncryptionCredentialNoPrivKey()
	 */
	public C getInternalEncryptionCredentialNoPrivKey() {
		return this.encryptionNoPrivKeyCredential;
	}

	/* (non-Javadoc)
	 * @see pl.edu.sybeto.yadda.aas.keystore.IInternalKeyStore#getInternalSigningCredentialNoPrivKey()
	 */
	public C getInternalSigningCredentialNoPrivKey() {
		return this.signingNoPrivKeyCredential;
	}

	public KeyQueryResponse<C> queryKeys(KeyQueryRequest request) throws KeyStoreException {
		//request of id or, more precisely, the name requested - alias
		if (request != null && request.getAlias() != null) {
			// The encryption credential is checked first; with a shared pair both have the same id
			// and this branch always answers.
			if (this.encryptionNoPrivKeyCredential != null 
					&& request.getAlias().equals(credentialIdExtractor.extract(this.encryptionNoPrivKeyCredential))) {
				return new KeyQueryResponse<C>(this.encryptionNoPrivKeyCredential);
			} else if (this.signingNoPrivKeyCredential != null 
						&& request.getAlias().equals(credentialIdExtractor.extract(this.signingNoPrivKeyCredential))) {
				return new KeyQueryResponse<C>(this.signingNoPrivKeyCredential);
			}
		} 
		// Before init, or for an unknown alias, the response is empty rather than an error.
		return new KeyQueryResponse<C>();
	}
	

	public Map<String, C> getAllCredentials() {
		Map<String, C> result = new HashMap<String, C>();
		if (this.signingNoPrivKeyCredential != null) {
			result.put(this.credentialIdExtractor.extract(this.signingNoPrivKeyCredential), this.signingNoPrivKeyCredential);
		}
		if (this.encryptionNoPrivKeyCredential != null) {
			// With a shared key pair both ids are equal, so this overwrites the signing entry and
			// the map holds a single credential.
			result.put(this.credentialIdExtractor.extract(this.encryptionNoPrivKeyCredential), this.encryptionNoPrivKeyCredential);
		}
		return result;
	}	
	
	
	//bean setters
	
	public void setEncryptionKeyAlgName(String encryptionKeyAlgName) {
		this.encryptionKeyAlgName = encryptionKeyAlgName;
	}

	public void setEncryptionKeySize(int encryptionKeySize) {
		this.encryptionKeySize = encryptionKeySize;
	}

	public void setSigningKeyAlgName(String signingKeyAlgName) {
		this.signingKeyAlgName = signingKeyAlgName;
	}

	public void setSigningKeySize(int signingKeySize) {
		this.signingKeySize = signingKeySize;
	}

	public void setUseSignKeyPairForEncryption(boolean useSignKeyPairForEncryption) {
		this.useSignKeyPairForEncryption = useSignKeyPairForEncryption;
	}

	public void setTrustAwareCredentialBuilder(ICredentialBuilder<C> trustAwareCredentialBuilder) {
		this.trustAwareCredentialBuilder = trustAwareCredentialBuilder;
	}

	public void setCredentialIdExtractor(IExtractor<C, String> credentialIdExtractor) {
		this.credentialIdExtractor = credentialIdExtractor;
	}	
	
	public void setTrustAwareCredentialCloner(ICloner<C> trustAwareCredentialCloner) {
		this.trustAwareCredentialCloner = trustAwareCredentialCloner;
	}	
	
}
