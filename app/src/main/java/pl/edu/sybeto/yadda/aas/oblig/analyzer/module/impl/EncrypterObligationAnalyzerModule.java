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
 * Processor implementation for encrypting assertions.
 * 
 * The encryption will be skipped, if necessary information aren't provided in request
 * and encryption is optional ({@link #isOptionalDefault()} is false by default).
 * 
 * The following solution for encrypting assertions is used:
 * - assertion is encrypted with symmetric key
 * - symmetric key is encrypted via Public Key
 * - encrypted symmetric key is attached to a new KeyInfo element as EncryptedKey
 * - this KeyInfo element is attached to the EncryptedData of encrypted assertion
 * - the following rules will be used for setting PublicKey and SecretKey:
 * 
 * <ul>
 *  <li>Public Key:
 *   <ul>
 *    <li>if there is an X509Certificate element one exists in possibly target KeyInfo element,
 *        key will be taken from X509Data</li>
 *    <li>if there is an RSAKeyValue element one exists in possibly target KeyInfo element,
 *        key will be taken from KeyValue</li>
 *    <li>if there is an KeyName element one exists in possibly target KeyInfo element,
 *        key will be taken from key store</li>
 *   </ul>
 *  </li>
 *  <li>Secret Key:
 *   <ul>
 *    <li>if there is encrypted secret key in KeyInfo element, it will be decrypted with
 *        decrypter and used for encrypting assertion(s)</li>
 *    <li>if there is no encryped secret key in KeyInfo element, it will be generated according
 *        to chosen instance properties</li> 
 *   </ul>
 *  </li>
 * </ul>
 * 
 *
 */
public class EncrypterObligationAnalyzerModule implements
        IInternalObligationAnalyzerModule {

    
    /** if there is this obligation properties' key found in request, it's value
     * will be set instead of instance's default value */
    public static final String SUPPORTED_KEY_IS_ENC_OPTIONAL = "Optional";

    protected static final Logger log = Logger.getLogger(EncrypterObligationAnalyzerModule.class);
    
    /** value of {@link #isOptionalDefault()}. if true, then module will do nothing, if
     * no required data is available in processed request */
    private boolean optionalDefault = false;
    
    /** name of algorithm will be used for generating secret key, if required */
    private String symmetricKeyAlgName = "AES";
    /** size of key used for generating secret key, if required */ 
    private int symmetricKeySize = 128;
    /** instance of decrypter will be used for decrypting secret key */
    private Decrypter decrypter;
    
    /** this key store will be used for retrieving third party public keys */
    private IKeyStore<Credential> keyStore;
    
    @Override
    public boolean performAtPostprocessing() {
        // Unlike the attribute statement module, this one reports true for the postprocessing
        // phase.
        return true;
    }

    
    /**
     * Finds the KeyInfo element in collection of SAMLObjects
     * @param samlObjects collection to be searched
     * @return found KeyInfo element, or if there is none, then null
     */
    protected KeyInfo getKeyInfoElement(Collection<SAMLObject> samlObjects) {
        // Only the first KeyInfo among the source objects is used; any later ones are ignored.
        if(samlObjects == null || samlObjects.size() == 0) {
            return null;
        }
        for(SAMLObject currentSAMLObject: samlObjects) {
            if(currentSAMLObject instanceof KeyInfo) {
                return (KeyInfo)currentSAMLObject;
            }
        }
        return null;
    }
    
    /**
     * Returns secret key to be used in encrypting assertion(s).
     * @param keyInfo 
     * @return
     * @throws InternalObligationAnalyzerException
     */
    protected SecretKey getSecretKey(KeyInfo keyInfo) throws InternalObligationAnalyzerException{
        
        // With no encrypted key supplied, a fresh key is generated from the configured algorithm
        // and size, by default a 128-bit AES key.
        if(keyInfo == null || keyInfo.getEncryptedKeys() == null || keyInfo.getEncryptedKeys().size() <= 0) {
            try {
                log.debug("secret key not found in KeyInfo element, generating...");
                return SecurityUtils.generateSecretKey(symmetricKeyAlgName, symmetricKeySize);
            }
            catch(NoSuchAlgorithmException nsae) {
                throw new InternalObligationAnalyzerException("Problem occured when generating secret key!", nsae);
            }
        }
        else {
            log.debug("retrieving secret key from KeyInfo element...");
            try {
                // Only the first encrypted key is decrypted; the rest are reported and ignored.
                if(keyInfo.getEncryptedKeys().size() > 1) {
                    log.warn("found " + keyInfo.getEncryptedKeys().size() +
                        " encrypted keys, " + "expected one! Only the first key will be used!");
                }
                // The decrypter must be configured whenever the KeyInfo carries encrypted keys, or
                // this call fails on a null field.
                Key key = decrypter.decryptKey(keyInfo.getEncryptedKeys().get(0), 1);
                // The decrypted key also becomes the assertion's content key, so anything other
                // than a SecretKey is refused.
                if(!(key instanceof SecretKey)) {
                    throw new InternalObligationAnalyzerException("Only SecretKeys are " +
                        "supported for Assertion encryption!");
                }
                return (SecretKey)key;
            }
            catch(DecryptionException de) {
                throw new InternalObligationAnalyzerException("Problem occured " +
                    "when decrypting secret key!", de);
            }
        }
    }

    /**
     * Returns public key to be used in encrypting secret key, which is used in assertion encryption.
     *  
     * @param keyInfo
     * @return
     * @throws InternalObligationAnalyzerException
     */
    protected PublicKey getPublicKey(KeyInfo keyInfo) throws InternalObligationAnalyzerException{

        if(keyInfo == null) {
            return null;
        }

        X509Certificate x509Certificate = null;
        RSAKeyValue rsaKeyValue = null;
        String keyName = null;

        // Sources are tried in a fixed order: certificate, then RSAKeyValue, then KeyName. The
        // first one found wins, so a KeyInfo holding both a certificate and a key name never
        // reaches the key store.
        try {
            x509Certificate = getX509Certificate(keyInfo);
            if (x509Certificate != null) {
                log.debug("Found Certificate in KeyInfo element, exctracting PublicKey...");
                return KeyInfoHelper.getCertificate(x509Certificate).getPublicKey();
            }

            rsaKeyValue = getRSAKeyValue(keyInfo);
            if (rsaKeyValue != null) {
                log.debug("Found RSAKeyValue in KeyInfo element, building PublicKey...");
                return KeyInfoHelper.getRSAKey(rsaKeyValue);
            }

            keyName = getKeyName(keyInfo);
            if (keyName == null) {
                return null;
            }
            else {
                // The key store must be configured when only a key name is present. An unknown
                // name yields null, which maintain turns into an exception.
                KeyQueryResponse<Credential> kqResponse = 
                    keyStore.queryKeys(new KeyQueryRequest(keyName));
                return kqResponse.getCredential() != null? 
                    kqResponse.getCredential().getPublicKey() : null;
            }
        }
        catch (CertificateException ce) {
            throw new InternalObligationAnalyzerException(
                "Exception occured when building X509Cetrificate!", ce);
        }
        catch (KeyException ke) {
            throw new InternalObligationAnalyzerException(
                "Exception occured when building RSA public key!", ke);
        }
        catch (KeyStoreException kse) {
            throw new InternalObligationAnalyzerException(
                "Exception occured when retrieving " + keyName + " key from key store!", kse);
        }
    }    
    
    /**
     * Returns X509Certificate of processed KeyInfo element
     * @param keyInfo
     * @return
     * @throws InternalObligationAnalyzerException
     */
    protected X509Certificate getX509Certificate(KeyInfo keyInfo) 
        throws InternalObligationAnalyzerException{

        if( keyInfo.getX509Datas() != null && keyInfo.getX509Datas().size() > 0) {
            if(keyInfo.getX509Datas().size() > 1) {
                log.warn("Expected 1 X509Data, got " + keyInfo.getX509Datas().size() + 
                    ", only first will be processed!");
            }
            // Only the first X509Data is examined, so certificates held in later X509Data elements
            // are never used.
            X509Data x509Data = keyInfo.getX509Datas().get(0);
            if(x509Data.getX509Certificates() != null && x509Data.getX509Certificates().size() > 0) {
                if(x509Data.getX509Certificates().size() > 1) {
                    log.warn("Expected 1 X509Cetrificate, got" + x509Data.getX509Certificates().size() + 
                        ", only first will be processed!");                    
                }
                return x509Data.getX509Certificates().get(0);
            }
            else {
                return null;
            }
        }
        else {
            return null;
        }
    }

    /**
     * Returns public RSA key represented by KeyInfo element
     * @param keyInfo
     * @return
     * @throws InternalObligationAnalyzerException
     */
    protected RSAKeyValue getRSAKeyValue(KeyInfo keyInfo) 
        throws InternalObligationAnalyzerException{

        if( keyInfo.getKeyValues() != null && keyInfo.getKeyValues().size() > 0) {
            if(keyInfo.getKeyValues().size() > 1) {
                log.warn("Expected 1 KeyValue, got " + keyInfo.getKeyValues().size() + 
                    ", only first will be processed!");
            }
            // If the first KeyValue holds no RSAKeyValue, the null result makes getPublicKey fall
            // through to the key name.
            return keyInfo.getKeyValues().get(0).getRSAKeyValue();
        }
        else {
            return null;
        }
    }

    /**
     * Returns public key name represented by KeyInfo element
     * @param keyInfo
     * @return
     * @throws InternalObligationAnalyzerException
     */
    protected String getKeyName(KeyInfo keyInfo) 
        throws InternalObligationAnalyzerException{
        
        if( keyInfo.getKeyNames() != null && keyInfo.getKeyNames().size() > 0) {
            if(keyInfo.getKeyNames().size() > 1) {
                log.warn("Expected 1 key name, got " + keyInfo.getKeyNames().size() + 
                    ", only first will be processed!");                
            }
            return keyInfo.getKeyNames().get(0).getValue();
        }
        else {
            return null;
        }        
    }

    
    /**
     * Returns {@link #isOptionalDefault()} for null value, true for "true" or "yes"
     * strings, false otherwise
     * @param strValue
     * @return
     */
    private boolean isOptional(String strValue) {
        // An explicit value overrides the configured default both ways. "TRUE" and "Yes" give
        // true; "false", "no" or "1" give false even when optionalDefault is true.
        if(strValue == null) {
            return isOptionalDefault();
        }
        else if(strValue.equalsIgnoreCase("true") || strValue.equalsIgnoreCase("yes")) {
            return true;
        }
        else {
            return false;
        }        
    }
    
    @Override
    public AnalyzerResultObject maintain(ObligationAnalyzerModuleRequest request)
            throws InternalObligationAnalyzerException {

        if(request.getCurrentSAMLObject() == null) {
            throw new InternalObligationAnalyzerException("No assertion found! "
                    + "Cannot perform encryption!");
        }

        KeyInfo keyInfoElement = getKeyInfoElement(request.getSourceSAMLObjects());
        if(keyInfoElement == null) {
            // The Optional property must be a String. It is consulted only when no KeyInfo exists
            // at all; a KeyInfo without a usable public key still fails even when encryption is
            // optional.
            if(isOptional((String)request.getObligProperties().get(SUPPORTED_KEY_IS_ENC_OPTIONAL))){
                // Optional and no KeyInfo: the current object passes through unencrypted.
                return new AnalyzerResultObject(request.getCurrentSAMLObject());
            }
            else {
                throw new InternalObligationAnalyzerException("Couldn't find KeyInfo element "
                        + "in request, Encryption will not be possible!");
            }
        }
        
        // The public key is resolved before the secret key, so a request without a usable public
        // key fails before any key is decrypted or generated.
        PublicKey publicKey = getPublicKey(keyInfoElement);
        if(publicKey == null) {
            throw new InternalObligationAnalyzerException("Couldn't find PublicKey in KeyInfo element "
                    + "in request, Encryption will not be possible!");
        }
        SecretKey secretKey = getSecretKey(keyInfoElement);
        if(secretKey == null) {
            throw new InternalObligationAnalyzerException("Couldn't find valid SecretKey in KeyInfo element "
                    + "in request, Encryption will not be possible!");
        }
        
        // The type check comes after key resolution, so key problems are reported before an
        // unsupported object type.
        if(request.getCurrentSAMLObject() instanceof Assertion) {
            return new AnalyzerResultObject(prepareEncryptedAssertion(
                    (Assertion)request.getCurrentSAMLObject(), secretKey, publicKey));
        }
        else {
            throw new InternalObligationAnalyzerException("Encrypting " +
                request.getCurrentSAMLObject().getClass().getName() + " is currently unsupported!");
        }
    }
    
    /**
     * Encrypts existing Assertion, creating new EncryptedAssertion
     * @param assertion
     * @param secretKey
     * @param publicKey
     * @return
     * @throws InternalObligationAnalyzerException
     */
    protected EncryptedAssertion prepareEncryptedAssertion(Assertion assertion, 
        SecretKey secretKey, PublicKey publicKey) 
        throws InternalObligationAnalyzerException {

        try {
            // preparing assertion encrypter
            Encrypter assertionEncrypter = new Encrypter(secretKey.getAlgorithm(), 
                new CredentialImpl(null, secretKey), null);
            // getting an EncryptedAssertion element
            EncryptedAssertion encAssertion = assertionEncrypter.encrypt(assertion);

            // preparing key encrypter
            Encrypter keyEncrypter = new Encrypter(publicKey.getAlgorithm(), 
                new CredentialImpl(null, publicKey), null);
            // getting an EncryptedKey element, with encrypted key data 
            EncryptedKey encKey = new EncryptedKeyImpl();
            // The same secret key that encrypted the assertion is wrapped here, so a holder of the
            // matching private key can unwrap it and then decrypt the data. A key taken from the
            // request's KeyInfo is reused rather than replaced.
            encKey.setEncryptedObject(keyEncrypter.encryptKeyData(secretKey));

            // linking the encrypted data to the encrypted key with ReferenceList element
            ReferenceType dataReference = new DataReferenceImpl();
            // The DataReference ties this EncryptedKey to the EncryptedData it protects.
            encKey.getReferenceList().getReferences().add(dataReference);
            dataReference.setReferencedObject(encAssertion.getEncryptedData());

            // attaching the encrypted key to the encrypted data via KeyInfo element
            // preparing KeyInfo
            KeyInfo assertionKeyInfo = new KeyInfoImpl();
            // setting it as the encrypted data's child
            encAssertion.getEncryptedData().setKeyInfo(assertionKeyInfo);
            // putting the encrypted key into the KeyInfo element
            assertionKeyInfo.getEncryptedKeys().add(encKey);
            
            return encAssertion;
        }
        catch(EncryptionException ee) {
            // The assertion ID is included so that a failure can be traced to a specific
            // assertion.
            throw new InternalObligationAnalyzerException("Exception occured when encrypting" +
                    " assertion: " + assertion.getID(), ee);
        }
    }
    
    /**
     * If true, then module will do nothing, if no required data is available
     * in processed request.
     *  
     * @return
     */
    public boolean isOptionalDefault() {
        return optionalDefault;
    }

    /**
     * Configuration of {@link #isOptionalDefault()}
     * @param optionalDefault
     */
    public void setOptionalDefault(boolean optionalDefault) {
        this.optionalDefault = optionalDefault;
    }
    
    /**
     * Configuration: instance which will be used for decrypting secret key.
     * @param decrypter
     */
    public void setDecrypter(Decrypter decrypter) {
        this.decrypter = decrypter;
    }


    /**
     * Configuration: algorithm of symmetric key generated if required
     * @param symmetricKeyAlgName
     */
    public void setSymmetricKeyAlgName(String symmetricKeyAlgName) {
        this.symmetricKeyAlgName = symmetricKeyAlgName;
    }


    /**
     * Configuration: size of symmetric key generated if required
     * @param symmetricKeySize
     */
    public void setSymmetricKeySize(int symmetricKeySize) {
        this.symmetricKeySize = symmetricKeySize;
    }


    /**
     * Configuration: key store returning 3rd party public keys
     * @param keyStore
     */
    public void setKeyStore(IKeyStore<Credential> keyStore) {
        this.keyStore = keyStore;
    }
}
