package org.opensaml.lite.signature;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.util.Map;

import org.apache.log4j.Logger;
import org.opensaml.lite.common.SignableSAMLObject;
import org.opensaml.lite.security.Credential;
import org.opensaml.lite.security.keyinfo.KeyInfoGenerator;
import org.opensaml.lite.security.keyinfo.impl.KeyInfoGeneratorFactory;
import org.opensaml.lite.security.keyinfo.impl.KeyInfoGeneratorManager;
import org.opensaml.lite.signature.digest.IDigester;
import org.opensaml.lite.signature.digest.exc.DigesterException;
import org.opensaml.lite.signature.exc.SignatureException;

/**
 * Signs a set of SAML objects with the credential's private key. The signature value covers the
 * concatenated digests of the referenced objects, taken with any existing signature detached.
 */
public class Signer implements ISigner {

    private static final Logger log = Logger.getLogger(Signer.class);
    
    private IDigester digester;
    
    private KeyInfoGeneratorManager keyInfoGeneratorManager;
    
    private Map<String, String> algorithmMapper;

    /*
     * (non-Javadoc)
     * 
     * @see org.opensaml.lite.signature.ISigner#createSignature(org.opensaml.lite.security.Credential,
     * org.opensaml.lite.signature.Signature)
     */
    @Override
    public Signature createSignature(Credential credential, Signature signature) throws SignatureException {
        //initial checks
        if (credential == null) {
            throw new SignatureException("Credential is null!");
        }
        
        if (credential.getPrivateKey() == null) {
            throw new SignatureException("PrivateKey is null!");
        }

        if (signature == null) {
            throw new SignatureException("Signature object is null!");
        }
        
        if (signature.getContentReferences() == null
                || signature.getContentReferences().size() == 0) {
            throw new SignatureException("No data to be signed!");
        }
        
        //array of bytes over which signature will be created
        signature.setHashAlgorithm(digester.getHashAlgorithmId());
        // The key's algorithm name is stored as the signature algorithm. SignatureValidator
        // derives its JCA algorithm from the verifying key's algorithm through the same kind of
        // mapping.
        signature.setSignatureAlgorithm(credential.getPrivateKey().getAlgorithm());
        // The hash algorithm and signature value are set before KeyInfo generation, so they stay
        // on the signature object even if KeyInfo generation then throws.
        signature.setSignatureValue(createSignature(credential.getPrivateKey(),  getDigestedData(signature)));
        
        //add KeyInfo information
        try {
            // A null keyInfoGeneratorManager causes a NullPointerException here, which is reported
            // as a SignatureException. A missing factory only logs a warning, and the signature is
            // returned without KeyInfo.
            KeyInfoGeneratorFactory keyInfoFact  = keyInfoGeneratorManager.getFactory(credential);
            if(keyInfoFact != null) {
                KeyInfoGenerator keyInfoGenerator = keyInfoFact.newInstance();
                signature.setKeyInfo(keyInfoGenerator.generate(credential));    
            }else {
                log.warn("cannot set KeyInfo element: got no KeyInfoGeneratorFactory for credential: " + credential.getClass().getName());
            }
        } catch (NullPointerException e) {
            throw new SignatureException("Exception occured when trying to generate keyInfo!", e);
        } catch (org.opensaml.lite.security.SecurityException e) {
            throw new SignatureException("Exception occured when trying to generate keyInfo!", e);
        }
        
        //mark objects as signed
        for(SignableSAMLObject currentObject : signature.getContentReferences()) {
            // Objects are marked signed only after the whole process succeeds. Any earlier
            // exception leaves their signed flags unchanged.
            currentObject.setSigned(true);
        }
        
        return signature;
}

    /**
     * Get the raw bytes that the signature was generated over. By default this is a concatenated hash of all referenced
     * objects.
     * 
     * @return The non-base64 decoded byte array
     * 
     * @throws SignatureException thrown when an there is a problem generating the hash of a referenced object
     */
    private byte[] getDigestedData(Signature signature) throws SignatureException {
        final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

        for(SignableSAMLObject currentObject : signature.getContentReferences()) {
            final Signature tempSign = currentObject.getSignature();
            final boolean isSigned = currentObject.isSigned();
            
            // The signature is detached and the signed flag cleared so the digest matches what
            // SignatureValidator computes. If digesting fails, the restore below does not run.
            currentObject.setSignature(null);
            currentObject.setSigned(false);
            
            try {
                buffer.write(digester.digest(currentObject));
            } catch (DigesterException e) {
                throw new SignatureException("Digester exception occured when creating hash for object!", e);
            } catch (IOException e) {
                throw new SignatureException("Exception occured when creating hash for object!", e);
            }
            
            //restore signature object to SAML object
            currentObject.setSignature(tempSign);
            currentObject.setSigned(isSigned);
        }

        return buffer.toByteArray();
    }

    /**
     * Creates a DSA or RSA signature from the contents of the given data.
     * 
     * @param key the private key to generate the signature with
     * @param buffer the data that the signature is over
     * 
     * @return the signature value
     * 
     * @throws SignatureException thrown if the DSA or RSA signature could not be created from the given credential and
     *             data
     */
    protected byte[] createSignature(PrivateKey key, byte[] buffer) throws SignatureException {
        try {
            // Mapping example: if the key algorithm "RSA" is mapped to "SHA1withRSA", that name is
            // passed to getInstance. Names without a mapping are passed through unchanged.
            final java.security.Signature sig = java.security.Signature.getInstance(getTargetAlgorithmName(key.getAlgorithm()));
            sig.initSign(key);
            sig.update(buffer, 0 , buffer.length);
            return sig.sign();
        } catch (java.security.SignatureException e) {
            throw new SignatureException("Exception occured when creating signature.", e);
        } catch (InvalidKeyException e) {
            throw new SignatureException("Exception occured when creating signature.", e);
        } catch (NoSuchAlgorithmException e) {
            throw new SignatureException("Exception occured when creating signature.", e);
        }

    }

    /**
     * Gets target algorithm name for given source algorithm name. If mapping is defined then accordingly to mapping result just like parameter my be returned.
     * 
     * @param source algorithm name used in signature
     * @return target algorithm name for a key
     */
    protected String getTargetAlgorithmName(String source) {
        if(algorithmMapper != null) {
            String result = algorithmMapper.get(source);
            
            return (result != null) ? result : source;
        }else {
            return source;
        }
    }
    
    
    public IDigester getDigester() {
        return digester;
    }
    
    public void setDigester(IDigester digester) {
        this.digester = digester;
    }
    
    public KeyInfoGeneratorManager getKeyInfoGeneratorManager() {
        return keyInfoGeneratorManager;
    }
    
    public void setKeyInfoGeneratorManager(KeyInfoGeneratorManager keyInfoGeneratorManager) {
        this.keyInfoGeneratorManager = keyInfoGeneratorManager;
    }

    public void setAlgorithmMapper(Map<String, String> algorithmMapper) {
        this.algorithmMapper = algorithmMapper;
    }
}
