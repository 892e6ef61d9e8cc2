package org.opensaml.lite.signature.digest.impl;

import com.twmacinta.util.MD5;

import org.opensaml.lite.common.SAMLObject;
import org.opensaml.lite.signature.digest.IDigester;
import org.opensaml.lite.signature.digest.exc.DigesterException;

/**
 * MD5 digester based on the Fast MD5 implementation.
 * 
 */
public class FastMD5ObjectDigester implements IDigester{

    /**
     * Algorithm name for MD5 digester.
     */
    public static final String HASH_ALGORITHM = "MD5";
    
    /**
     * Flag indicating whether digester should try to load native code library.
     */
    protected boolean initNativeLibrary = true;
    
    /**
     * Inits some fields.
     */
    public void init() {
        // MD5.initNativeLibrary is static, so the flag applies to every MD5 user in the process.
        // Set the flag before calling this.
        MD5.initNativeLibrary(initNativeLibrary);
    }
    
    /* (non-Javadoc)
     * @see org.opensaml.lite.signature.digest.IDigester#digest(org.opensaml.lite.common.SAMLObject)
     */
    @Override
    public byte[] digest(SAMLObject sourceData) throws DigesterException {
        if (sourceData == null) throw new DigesterException("Null sourceData passed to digestion!");
        return digestData(ObjectDigesterHelper.getBytes(sourceData));    
    }
    
    /** 
     * Compute digest for given data.
     * 
     * @param sourceData data to be digested; after digestion no changes will be 
     * 
     * @throws DigesterException digestion error 
     * @return digested data
     */
    public byte[] digestData(byte [] sourceData) throws DigesterException {
          try {
              // A new MD5 object per call, so this digester holds no state between calls.
              MD5 digester = new MD5();
              digester.Update(sourceData);
              return digester.Final();
          } catch(Exception e) {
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
        // Always MD5, whether or not the native library is used.
        return HASH_ALGORITHM;
    }
    
    /**
     * Has effect only if init() is called afterwards.
     */
    public void setInitNativeLibrary(boolean initNativeLibrary) {
        this.initNativeLibrary = initNativeLibrary;
    }
}
