package pl.edu.sybeto.yadda.aas.utils;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public abstract class SecurityUtils {
    
    static {
        // Registering Bouncy Castle when the class loads makes its algorithms available to the
        // getInstance calls below, including the NONE mode in the default RSA transformation.
        Security.addProvider(new BouncyCastleProvider()); 
    }
    
    public static final String DEFAULT_SYM_ALGORITHM = "AES";
    
    public static final int DEFAULT_SYM_KEYSIZE = 128;  // AES accepts key sizes of 128, 192 or 256 bits
                                                        // for symmetric keys
    
    public static final String DEFAULT_ASYM_ALGORITHM = "RSA";
    
    public static final int DEFAULT_ASYM_KEYSIZE = 2048;
    
    public static final String DEFAULT_ASYM_TRANSFORMATION = "RSA/NONE/PKCS1PADDING";
    
    /**
     * Preventing from instantiationg this class.
     */
    private SecurityUtils() {
        // empty
    }

    /**
     * Generates asymmetric key pair with given algorithm and keysize.
     * 
     * @param asymAlgorithm
     * @param asymKeysize
     * @return
     * @throws NoSuchAlgorithmException
     */
    public static KeyPair generateKeyPair(String asymAlgorithm, int asymKeysize) throws NoSuchAlgorithmException {
        
        KeyPairGenerator generator = KeyPairGenerator.getInstance(asymAlgorithm);
        // A fresh SHA1PRNG instance is created on each call. getInstance throws
        // NoSuchAlgorithmException if no provider offers it.
        SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
        // For RSA the key size is the modulus length in bits, for example 2048.
        generator.initialize(asymKeysize, random);
        return generator.generateKeyPair();
    }
    
    /**
     * Generates symmetric key with given algorithm and keysize.
     * 
     * @param symAlgorithm
     * @param symKeysize
     * @return
     * @throws NoSuchAlgorithmException
     */
    public static SecretKey generateSecretKey(String symAlgorithm, int symKeysize) throws NoSuchAlgorithmException {
        
        KeyGenerator generator = KeyGenerator.getInstance(symAlgorithm);
        SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
        generator.init(symKeysize,random);
        return generator.generateKey();
    }
    
    /**
     * Encrypts byte array using given public key provided transformation.
     * 
     * @param inpBytes
     * @param key
     * @param asymTransformation
     * @return
     * @throws Exception
     */
    public static byte[] encrypt(byte[] inpBytes, PublicKey key, String asymTransformation) throws Exception {

        // The whole input goes through a single doFinal. With PKCS#1 padding, RSA input is limited
        // to the modulus size in bytes minus 11, for example 245 bytes for a 2048-bit key.
        Cipher cipher = Cipher.getInstance(asymTransformation);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return cipher.doFinal(inpBytes);
    }
    
    /**
     * Decrypts byte array using given private key and provided transformation.
     * 
     * @param inpBytes
     * @param key
     * @param asymTransformation
     * @return
     * @throws Exception
     */
    public static byte[] decrypt(byte[] inpBytes, PrivateKey key, String asymTransformation) throws Exception {

        // The transformation must match the one used for encryption, and the key must be the
        // private half of that pair.
        Cipher cipher = Cipher.getInstance(asymTransformation);
        cipher.init(Cipher.DECRYPT_MODE, key);
        return cipher.doFinal(inpBytes);
    }

}
