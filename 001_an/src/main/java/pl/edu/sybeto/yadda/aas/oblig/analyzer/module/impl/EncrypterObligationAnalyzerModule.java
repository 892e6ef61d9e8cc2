package pl.edu.sybeto.yadda.aas.oblig.analyzer.module.impl;

import java.security.Key;
import java.security.KeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.cert.CertificateException;
import java.util.Collection;

import javax.crypto.SecretKey;

import org.apache.log4j.Logger;
import org.opensaml.lite.common.SAMLObject;
import org.opensaml.lite.encryption.Decrypter;
import org.opensaml.lite.encryption.EncryptedKey;
import org.opensaml.lite.encryption.Encrypter;
import org.opensaml.lite.encryption.ReferenceType;
import org.opensaml.lite.encryption.exc.DecryptionException;
import org.opensaml.lite.encryption.exc.EncryptionException;
import org.opensaml.lite.encryption.impl.DataReferenceImpl;
import org.opensaml.lite.encryption.impl.EncryptedKeyImpl;
import org.opensaml.lite.saml2.core.Assertion;
import org.opensaml.lite.saml2.core.EncryptedAssertion;
import org.opensaml.lite.security.Credential;
import org.opensaml.lite.security.impl.CredentialImpl;
import org.opensaml.lite.security.keyinfo.impl.KeyInfoHelper;
import org.opensaml.lite.xml.signature.KeyInfo;
import org.opensaml.lite.xml.signature.KeyName;
import org.opensaml.lite.xml.signature.KeyValue;
import org.opensaml.lite.xml.signature.RSAKeyValue;
import org.opensaml.lite.xml.signature.X509Certificate;
import org.opensaml.lite.xml.signature.X509Data;
import org.opensaml.lite.xml.signature.impl.KeyInfoImpl;

import pl.edu.sybeto.yadda.aas.keystore.IKeyStore;
import pl.edu.sybeto.yadda.aas.keystore.KeyQueryRequest;
import pl.edu.sybeto.yadda.aas.keystore.KeyQueryResponse;
import pl.edu.sybeto.yadda.aas.keystore.KeyStoreException;
import pl.edu.sybeto.yadda.aas.oblig.analyzer.AnalyzerResultObject;
import pl.edu.sybeto.yadda.aas.oblig.analyzer.InternalObligationAnalyzerException;
import pl.edu.sybeto.yadda.aas.oblig.analyzer.module.IInternalObligationAnalyzerModule;
import pl.edu.sybeto.yadda.aas.oblig.analyzer.module.ObligationAnalyzerModuleRequest;
import pl.edu.sybeto.yadda.aas.utils.SecurityUtils;

/**
 * This module encrypts given Assertion using KeyInfo element from given request.<br>
 * If encrypted secret key is present in KeyInfo element, it is decrypted and used for assertion encryption,
 * in other case new key is generated, of algorithm and with size as defined by 
 * {@link #symmetricKeyAlgName} and {@link #symmetricKeySize} properties.<br>
 * <br>
 * This module supports KeyInfo data elements:
 * <ul>
 *  <li>KeyValue</li>
 *  <li>X509Data</li>
 *  <li>KeyName</li>
 * </ul>
 * <br>
 * This module does not support encrypting content different than assertion: in such
 * case an exception is thrown<br>
 * <br>
 * <code>ObligationAnalyzerModuleRequest</code> properties:
 * <ul>
 *  <li><code>currentSAMLObject</code> - assertion, can't be null, otherwise an exception is thrown</li>
 *  <li><code>sourceSAMLObjects</code> - collection of <code>SAMLObject</code> instances, to be used for KeyInfo element extraction</li>
 *  <li><code>obligProperties</code> - obligation properties, currently supported property is
 *  {@link #SUPPORTED_KEY_IS_ENC_OPTIONAL}, telling whether encryption may be skipped when no KeyInfo element is found</li>
 * </ul>
 */
public class EncrypterObligationAnalyzerModule implements IInternalObligationAnalyzerModule {

	/**
	 * Key looked up in obligProperties. Its value is interpreted by isOptional.
	 */
	public static final String SUPPORTED_KEY_IS_ENC_OPTIONAL = "Optional";
	
	protected static final Logger log = Logger.getLogger(EncrypterObligationAnalyzerModule.class);
	
	/**
	 * Default value returned by {@link #isOptional(String)} when given value is null.
	 */
	private boolean optionalDefault = false;
	
	/**
	 * Symmetric key algorithm used by this module, if new key generation is needed.
	 */
	private String symmetricKeyAlgName = "AES";
	
	/**
	 * Symmetric key size used by this module, if new key generation is needed.
	 */
	private int symmetricKeySize = 128;
	
	/**
	 * OpenSAML Decrypter implementation for encrypted key retrieval from given KeyInfo element.
	 */
	private Decrypter decrypter;
	
	/**
	 * IKeyStore implementation for obtaining PublicKey from KeyInfo element, if it's present
	 * as KeyName (KeyInfo may contain only name of the public key, so it's resolved within
	 * KeyStore implementation).
	 */
	private IKeyStore<Credential> keyStore;

	/**
	 * Returns first found instance of KeyInfo element within
	 * given SAMLobject collection, or null if not found.
	 * @param samlObjects SAMLObject collection
	 * @return first found instance of KeyInfo element, or null when not found.
	 */
	protected KeyInfo getKeyInfoElement(Collection<SAMLObject> samlObjects) {
		// Only the first KeyInfo in the collection is used; later ones are ignored.
		if(samlObjects == null || samlObjects.size() == 0)
			return null;
		
		for(SAMLObject currentSAMLObject : samlObjects) {
			if(currentSAMLObject instanceof KeyInfo)
				return (KeyInfo)currentSAMLObject;
		}
		
		// not found
		return null;
	}
	
	/**
	 * Retrieves secret session key, basing on given KeyInfo element.
	 * If secret key is retrieved successfully, it is decrypted using
	 * OpenSAML Decrypter implementation, and returned.<br>
	 * When KeyInfo is null, does not contain any encrypted keys, the new
	 * key is generated using algorithm and size configured the in the
	 * {@link #symmetricKeyAlgName} and {@link #symmetricKeySize} properties.
	 * @param keyInfo keyInfo containing encrypted secret key
	 * @return secret key extracted from given KeyInfo or newly generated
	 * @throws InternalObligationAnalyzerException when one of given keys
	 * is not instance of {@link SecretKey}, or key decryption failed.
	 */
	protected SecretKey getSecretKey(KeyInfo keyInfo) throws InternalObligationAnalyzerException {
		// With the default settings a newly generated key is AES with 128 bits. A key found in
		// KeyInfo always takes precedence over these settings.
		if(keyInfo == null || keyInfo.getEncryptedKeys() == null || keyInfo.getEncryptedKeys().size() <= 0) {
			// there is no encryted key, generate new
			try {
				log.debug("secret key not found in KeyInfo element, generating...");
				return SecurityUtils.generateSecretKey(symmetricKeyAlgName, symmetricKeySize);
			}
			catch (NoSuchAlgorithmException e) {
				throw new InternalObligationAnalyzerException("Problem occured when generating secret key!", e);
			}	
		} else {
			log.debug("retrieving secret key from KeyInfo element...");

			try {
				// Only the first EncryptedKey is decrypted. The result must be a SecretKey because
				// it encrypts the assertion symmetrically.
				if(keyInfo.getEncryptedKeys().size() > 1)
					log.warn("found " + keyInfo.getEncryptedKeys().size() + " encrypted keys, " +
							"expected one! Only the first key will be used!");
				Key key = decrypter.decryptKey(keyInfo.getEncryptedKeys().get(0), 1);
				
				if(key instanceof SecretKey)
					return (SecretKey)key;
				else
					throw new InternalObligationAnalyzerException("Only SecretKeys are supported for Assertion encryption!");
			}
			catch (DecryptionException e) {
				throw new InternalObligationAnalyzerException("Problem occured when decrypting secret key!", e);
			}
		}
		
	}
	
	/**
	 * Retrieves public key (used for encrypting secret key and embedding it in
	 * EncryptedKey element of {@link Assertion}), basing on given KeyInfo element.<br>
	 * <br>
	 * Following KeyInfo subelements are supported:
	 * <ul>
	 * 	<li>X509Data/X509Certificate</li>
	 *  <li>KeyValue/RSAKeyValue</li>
	 *  <li>KeyName</li>
	 * </ul>
	 * Only first found subelement is resolved, KeyName is resolved using key store.
	 * When KeyInfo element is null - null is returned.
	 * @param keyInfo KeyInfo element, containing information of public key
	 * @return public key stored in KeyInfo element, or retrieved form KeyStore
	 * basing on key name
	 * @throws InternalObligationAnalyzerException thrown when
	 * one of nested subelements cannot be parsed,
	 * or key store query failed when checking KeyName element.
	 * @see PublicKey
	 */
	protected PublicKey getPublicKey(KeyInfo keyInfo) throws InternalObligationAnalyzerException {
		if(keyInfo == null)
			return null;
		
		X509Certificate x509Certificate = null;
		RSAKeyValue rsaKeyValue = null;
		// Declared outside the try block so the key store error message can include the name.
		String keyName = null;
		KeyQueryResponse<Credential> kqResponse = null;
		
		// Precedence is certificate, then RSAKeyValue, then KeyName. The first one present wins,
		// and the others are ignored even if they describe a different key.
		try {
			if((x509Certificate = getX509Certificate(keyInfo)) != null) {
				log.debug("Found Certificate in KeyInfo element, exctracting PublicKey...");
				// return public key obtained from certificate
				return KeyInfoHelper.getCertificate(x509Certificate).getPublicKey();
			} else if((rsaKeyValue = getRSAKeyValue(keyInfo)) != null) {
				log.debug("Found RSAKeyValue in KeyInfo element, building PublicKey...");
				// return public key obtained from RSAKeyValue
				return KeyInfoHelper.getRSAKey(rsaKeyValue);
			} else if ((keyName = getKeyName(keyInfo)) != null) {
				// return public key resolved from key name
				kqResponse = keyStore.queryKeys(new KeyQueryRequest(keyName));
				// A name unknown to the key store gives null, which maintain turns into an error.
				return kqResponse.getCredential() != null ? kqResponse.getCredential().getPublicKey() : null;
			} else
				return null;
		}
		catch (CertificateException e) {
			throw new InternalObligationAnalyzerException("Exception occured when building X509Cetrificate!", e);
		}
		catch (KeyException e) {
			throw new InternalObligationAnalyzerException("Exception occured when building RSA public key!", e);
		}
		catch (KeyStoreException e) {
			throw new InternalObligationAnalyzerException("Exception occured when retrieving " + keyName + " key from key store!", e);
		}
	}
	
	/**
	 * Returns first X509Certificate from first X509Data from KeyInfo, 
	 * or null when not found.
	 * @param keyInfo KeyInfo element
	 * @return first X509Certificate from first X509Data element, or null 
	 * when not found
	 */
	protected X509Certificate getX509Certificate(KeyInfo keyInfo) throws InternalObligationAnalyzerException {
		X509Data x509Data = null;
		
		if(keyInfo.getX509Datas() == null || keyInfo.getX509Datas().size() <= 0)
			return null;
		
		if(keyInfo.getX509Datas().size() > 1)
			log.warn("Expected 1 X509Data, got " + keyInfo.getX509Datas().size() + ", only first will be processed!");
		
		x509Data = keyInfo.getX509Datas().get(0);
		// Only the first X509Data is inspected. If it holds no certificate this returns null, and
		// RSAKeyValue and KeyName are tried next.
		if(x509Data.getX509Certificates() == null || x509Data.getX509Certificates().size() <= 0)
			return null;
		
		if(x509Data.getX509Certificates().size() > 1)
			log.warn("Expected 1 X509Cetrificate, got" + x509Data.getX509Certificates().size() + 
					", only first will be processed!");
		
		return x509Data.getX509Certificates().get(0);
		
	}
	
	/**
	 * Returns first RSAKeyValue element from first KeyValue element of KeyInfo or null when not found.
	 * @param keyInfo KeyInfo element
	 * @return first RSAKeyValue element from KeyValue element, or null 
	 * when not found
	 */
	protected RSAKeyValue getRSAKeyValue(KeyInfo keyInfo) throws InternalObligationAnalyzerException {
		if(keyInfo.getKeyValues() == null || keyInfo.getKeyValues().size() <= 0)
			return null;
		
		if(keyInfo.getKeyValues().size() > 1)
			log.warn("Expected 1 KeyValue, got " + keyInfo.getKeyValues().size() +
					", only first will be processed!");
		
		// Can be null when the first KeyValue holds a non-RSA key; KeyName is then tried.
		return keyInfo.getKeyValues().get(0).getRSAKeyValue();
	}
	
	/**
	 * Returns first KeyName value, or null when not present.
	 * @param keyInfo KeyInfo element
	 * @return first KeyName string value
	 */
	protected String getKeyName(KeyInfo keyInfo) throws InternalObligationAnalyzerException {
		if(keyInfo.getKeyNames() == null || keyInfo.getKeyNames().size() <= 0)
			return null;
		
		if(keyInfo.getKeyNames().size() > 1)
			log.warn("Expected 1 key name, got " + keyInfo.getKeyNames().size() +
					", only first will be processed!");
		
		return keyInfo.getKeyNames().get(0).getValue();
	}
	
	/**
	 * Returns this obligation setting, wherever this obligation was optional, or not.
	 * Given value may be null, in such case optionalDefault member's value is returned.
	 * @param strValue value of the obligation's optional property
	 * @return true, when this obligation is optional, false otherwise
	 */
	private boolean isOptional(String strValue) {
		// "true" or "yes", in any case, mean optional. Any other non-null text, such as "1" or
		// "on", means required. Null falls back to optionalDefault, which is false unless
		// configured.
		if(strValue == null) 
			return isOptionalDefault();
		else if(strValue.equalsIgnoreCase("true") || strValue.equalsIgnoreCase("yes"))
			return true;
		else 
			return false;
		
	}
	
	@Override
	public AnalyzerResultObject maintain(ObligationAnalyzerModuleRequest request) throws InternalObligationAnalyzerException {
		
		KeyInfo keyInfoElement = null;
		SecretKey secretKey = null;
		PublicKey publicKey = null;
		SAMLObject toBeEncrypted;
		
		toBeEncrypted = request.getCurrentSAMLObject();
		
		if(toBeEncrypted == null)
			// cannot perform encryption
			throw new InternalObligationAnalyzerException("No assertion found! Cannot perform encryption!");
		
		keyInfoElement = getKeyInfoElement(request.getSourceSAMLObjects());
		if(keyInfoElement == null) {
			// When encryption is optional and there is no KeyInfo, the object is returned
			// unencrypted.
			if(isOptional((String)request.getObligProperties().get(SUPPORTED_KEY_IS_ENC_OPTIONAL)))
				return new AnalyzerResultObject(toBeEncrypted);
			else
				throw new InternalObligationAnalyzerException("Couldn't find KeyInfo element in request, Encryption will not be possible!");
		}
		
		// The public key is resolved before the secret key, so a missing public key fails before
		// any key is generated or decrypted.
		publicKey = getPublicKey(keyInfoElement);
		if(publicKey == null)
			throw new InternalObligationAnalyzerException("Couldn't find PublicKey in KeyInfo element in request, Encryption will not be possible!");
		
		secretKey = getSecretKey(keyInfoElement);
		if(secretKey == null)
			throw new InternalObligationAnalyzerException("Couldn't find valid SecretKey in KeyInfo element in request, Encryption will not be possible!");
		
		// The type is checked only after both keys are obtained, so a non-Assertion still fails
		// here after that work.
		if(request.getCurrentSAMLObject() instanceof Assertion)
			return new AnalyzerResultObject(prepareEncryptedAssertion((Assertion)request.getCurrentSAMLObject(), secretKey, publicKey));
		else
			throw new InternalObligationAnalyzerException("Encrypting " + request.getCurrentSAMLObject().getClass().getName() + " is currently unsupported!");
		
	}
	
	/**
	 * Performs Assertion encryption, using given secret key and public key.
	 * First, <code>EncryptedAssertion</code> instance is building, using secret key.
	 * After that, <code>EncryptedKey</code> element is created - using public key
	 * given key is encoded, and is embedded in <code>EncryptedAssertion</code> element.
	 * @param assertion assertion instance to be encrypted
	 * @param secretKey secret key used for assertion encryption
	 * @param publicKey public key used for secret key encryption
	 * @return encrypted assertion instance
	 * @throws InternalObligationAnalyzerException thrown when OpenSAML encryption
	 * module reports error.
	 */
	protected EncryptedAssertion prepareEncryptedAssertion(Assertion assertion, SecretKey secretKey, PublicKey publicKey) throws InternalObligationAnalyzerException {
		EncryptedAssertion encAssertion = null;
		Encrypter assertionEncrypter = null;
		EncryptedKey encKey = null;
		KeyInfo assertionKeyInfo = null;
		Encrypter keyEncrypter = null;
		ReferenceType dataReference = null;
		
		try {
			// prepare EncryptedAssertion instance
			assertionEncrypter = new Encrypter(secretKey.getAlgorithm(), new CredentialImpl(null, secretKey), null);
			encAssertion = assertionEncrypter.encrypt(assertion);
			
			// prepare key encrypter, using public key
			keyEncrypter = new Encrypter(publicKey.getAlgorithm(), new CredentialImpl(null, publicKey), null);
			encKey = new EncryptedKeyImpl();
			// The secret key is wrapped with the recipient's public key, so only the holder of the
			// matching private key can recover it.
			encKey.setEncryptedObject(keyEncrypter.encryptKeyData(secretKey));
			
			// prepare data reference
			dataReference = new DataReferenceImpl();
			// The DataReference ties the EncryptedKey to the EncryptedData it unlocks.
			encKey.getReferenceList().getReferences().add(dataReference);
			dataReference.setReferencedObject(encAssertion.getEncryptedData());
			
			// prepare KeyInfo instance, that contains EncryptedKey element
			assertionKeyInfo = new KeyInfoImpl();
			// The KeyInfo carrying the EncryptedKey is placed inside the EncryptedData, so the
			// returned assertion carries everything a recipient needs besides the private key.
			encAssertion.getEncryptedData().setKeyInfo(assertionKeyInfo);
			assertionKeyInfo.getEncryptedKeys().add(encKey);
		}
		catch (EncryptionException e) {
			// Any encryption failure discards the partly built result.
			throw new InternalObligationAnalyzerException("Exception occured when encrypting assertion: " + assertion.getID(), e);
		}
		
		return encAssertion;
	}

	public boolean isOptionalDefault() {
		return optionalDefault;
	}

	public void setOptionalDefault(boolean optionalDefault) {
		this.optionalDefault = optionalDefault;
	}

	public void setDecrypter(Decrypter decrypter) {
		this.decrypter = decrypter;
	}

	public void setSymmetricKeyAlgName(String symmetricKeyAlgName) {
		this.symmetricKeyAlgName = symmetricKeyAlgName;
	}

	public void setSymmetricKeySize(int symmetricKeySize) {
		this.symmetricKeySize = symmetricKeySize;
	}

	public void setKeyStore(IKeyStore<Credential> keyStore) {
		this.keyStore = keyStore;
	}
	
}
