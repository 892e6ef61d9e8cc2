package org.opensaml.lite.signature.digest.impl;

import java.io.Serializable;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.opensaml.lite.common.SAMLObject;
import org.opensaml.lite.signature.digest.IDigester;
import org.opensaml.lite.signature.digest.exc.DigesterException;

/**
 * Digester based on the JDK MessageDigest implementations.
 * 
 */
public class BuiltInGenericObjectDigester implements IDigester{
    
    /**
     * Algorithm name for MD5 digester.
     */
    public static final String HASH_ALGORITHM_MD5 = "MD5";
    
    /**
     * Algorithm name for SHA1 digester.
     */
    public static final String HASH_ALGORITHM_SHA1 = "SHA1";
    
    
    /**
     * Algorithm ID used for digestion.
     */
    protected String hashAlgorithmId = HASH_ALGORITHM_MD5;
    
    /* (non-Javadoc)
     * @see org.opensaml.lite.signature.digest.IDigester#digest(org.opensaml.lite.common.SAMLObject)
     */
    @Override
    public byte[] digest(SAMLObject sourceData) throws DigesterException {
        // Uses the instance's algorithm name, MD5 unless changed through setHashAlgorithmId.
        return digestData(sourceData, hashAlgorithmId);
    }

    
    /** 
     * Digest given serializable object.
     * 
     * @param sourceData data to be digested; after digestion no changes will be 
     * 
     * @throws DigesterException digestion error 
     * @return digested data
     */
    public static byte[] digestData(Serializable sourceData, String hashAlgorithm) throws DigesterException {
        // Rejects null before serializing, so a null input always surfaces as a DigesterException.
        if (sourceData == null) throw new DigesterException("Null sourceData passed to digestion!");
        return digestData(ObjectDigesterHelper.getBytes(sourceData), hashAlgorithm);       
    }

    /** 
     * Digest given bytes.
     * 
     * @param sourceData data to be digested; after digestion no changes will be 
     * 
     * @throws DigesterException digestion error 
     * @return digested data
     */
    public static byte[] digestData(byte [] sourceData, String hashAlgorithm) throws DigesterException {
        if (sourceData == null) throw new DigesterException("No data to be digested!");
        try {
            // A fresh MessageDigest per call keeps no state between calls or threads. An unknown
            // name raises NoSuchAlgorithmException, wrapped below.
            MessageDigest algorithm = MessageDigest.getInstance(hashAlgorithm);
            algorithm.reset();
            algorithm.update(sourceData);
            // Length depends on the algorithm: 16 bytes for MD5, 20 for SHA1.
            return algorithm.digest();
          } catch (NoSuchAlgorithmException e) {
              throw new DigesterException("Exception occured when digesting data!", e);
          }
      }
    
    /**
     * Gets algorithm used for digestion.
     * 
     * @return
     */
    @Override
    public String getHashAlgorithmId() {
        return hashAlgorithmId;
    }

    /**
     * Sets algorithm used for digestion.
     * 
     * @param hashAlgorithmId
     */
    public void setHashAlgorithmId(String hashAlgorithmId) {
        // Not checked here; an unsupported name only fails at the next digest call.
        this.hashAlgorithmId = hashAlgorithmId;
    }
    
}
