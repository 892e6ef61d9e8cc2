package org.opensaml.lite.signature;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.util.Map;

import org.apache.log4j.Logger;
import org.opensaml.lite.common.SignableSAMLObject;
import org.opensaml.lite.security.Credential;
import org.opensaml.lite.signature.digest.IDigester;
import org.opensaml.lite.signature.digest.exc.DigesterException;
import org.opensaml.lite.signature.exc.SignatureException;
import org.opensaml.lite.xml.validation.ValidationException;
import org.opensaml.lite.xml.validation.Validator;

/**
 * Validates a signature against the public key of one fixed credential. The signed bytes are
 * rebuilt by digesting each referenced object with its signature detached.
 */
public class SignatureValidator implements Validator<Signature> {

    /** Class logger. */
    private final Logger log = Logger.getLogger(SignatureValidator.class);

    private Credential validationCredential;

    private IDigester digester;
    private Map<String, String> algorithmMapper;

    public SignatureValidator(Credential validatingCredential, IDigester digester) {
        this(validatingCredential, digester, null);
    }

    public SignatureValidator(Credential validatingCredential, IDigester digester, Map<String, String> algorithmMapper) {
        super();

        this.validationCredential = validatingCredential;
        this.digester = digester;
        this.algorithmMapper = algorithmMapper;
    }

    public void validate(Signature signature) throws ValidationException {
        log.debug("Attempting to validate signature using key from supplied credential");

        PublicKey validationKey = null;
        if (validationCredential != null) {
            // A credential with no public key, such as a secret-key credential, is rejected here,
            // before the generic no-key check below.
            if (validationCredential.getPublicKey() == null) {
                final String errorMsg = "Got SecretKey when excpecting PublicKey! Cannot verify signature!";
                log.warn(errorMsg);

                throw new ValidationException(errorMsg);
            }

            validationKey = validationCredential.getPublicKey();
        }

        if (validationKey == null) {
            log.debug("Supplied credential contained no key suitable for signature validation");
            throw new ValidationException("No key available to validate signature");
        }

        log.debug("Validating signature with signature algorithm URI: {}" + signature.getSignatureAlgorithm());
        log.debug("Validation credential key algorithm: " + validationKey.getAlgorithm()
                + ", key instance class: " + validationKey.getClass().getName());

        try {
            // A false verification result falls through to the failure exception below, so
            // validate only ever returns normally on success.
            if (verifySignature(validationKey, signature)) {
                log.debug("Signature validated with key from supplied credential");
                return;
            }
        } catch (SignatureException e) {
            throw new ValidationException("Unable to evaluate key against signature", e);
        }

        log.debug("Signature did not validate against the credential's key");
        throw new ValidationException("Signature did not validate against the credential's key");
    }

    /**
     * Verify a signature that used DSA or RSA algorithm.
     * 
     * @param key the PublicKey for signature verification
     * @param signature the signature object
     * @return true if the signature is valid, false otherwise
     * @throws SignatureException thrown if the signature object does not represent the object is signed over
     */
    public boolean verifySignature(PublicKey key, Signature signature) throws SignatureException {
        if (key == null) {
            throw new SignatureException("PublicKey is null!");
        }

        if (signature == null) {
            throw new SignatureException("Signature object is null!");
        }

        // Rejects signatures with no references, because the digest concatenation would otherwise
        // be empty.
        if (signature.getContentReferences() == null
                || signature.getContentReferences().size() == 0) {
            throw new SignatureException("No data signed!");
        }

        if (signature.getSignatureValue() == null) {
            throw new SignatureException("No signature value found!");
        }

        return verifySignature(key, getDigestedData(signature), signature.getSignatureValue());
    }

    /**
     * Verify the signature over the given data.
     * 
     * @param key the PublicKey for signature verification
     * @param buffer the data that the signature was generate over.
     * @param signature the signature value
     * @return true if the signature is valid, false otherwise
     * @throws SignatureException thrown if the DSA or RSA signature check failed
     */
    protected boolean verifySignature(PublicKey key, byte[] buffer, byte[] signature) throws SignatureException {
        try {
            // The JCA algorithm is taken from the key's algorithm name, optionally remapped. The
            // signature's own algorithm URI is not used, which mirrors how Signer records the
            // algorithm.
            final java.security.Signature sig = java.security.Signature.getInstance(getTargetAlgorithmName(key.getAlgorithm()));
            sig.initVerify(key);
            sig.update(buffer, 0, buffer.length);

            return sig.verify(signature);
        } catch (java.security.SignatureException e) {
            throw new SignatureException("Exception occured when verifying signature.", e);
        } catch (InvalidKeyException e) {
            throw new SignatureException("Exception occured when verifying signature.", e);
        } catch (NoSuchAlgorithmException e) {
            throw new SignatureException("Exception occured when verifying signature.", e);
        }
    }

    /**
     * Gets target algorithm name for given source algorithm name. If mapping is defined then accordingly to mapping
     * result just like parameter my be returned.
     * 
     * @param source algorithm name used in signature
     * 
     * @return target algorithm name for a key
     */
    protected String getTargetAlgorithmName(String source) {
        if (algorithmMapper != null) {
            String result = algorithmMapper.get(source);

            return (result != null) ? result : source;
        } else {
            return source;
        }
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
        // Digests are concatenated in reference order, so validation only matches the signing side
        // if the references are in the same order as when the signature was created.
        final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

        for(SignableSAMLObject currentObject : signature.getContentReferences()) {
            final Signature tempSign = currentObject.getSignature();
            final boolean isSigned = currentObject.isSigned();
            
            // The signature is detached while digesting so the digest covers the same content as
            // at signing time, before the signature existed.
            currentObject.setSignature(null);
            currentObject.setSigned(false);
            
            try {
                // If digesting throws, the object is left with a null signature and not marked
                // signed, because the restore below is skipped.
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

    public IDigester getDigester() {
        return digester;
    }

    public void setDigester(IDigester digester) {
        this.digester = digester;
    }

    public void setAlgorithmMapper(Map<String, String> algorithmMapper) {
        this.algorithmMapper = algorithmMapper;
    }

}
