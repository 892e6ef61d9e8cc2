package org.opensaml.lite.encryption;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Key;

import javax.crypto.Cipher;

import org.opensaml.lite.common.SAMLObject;
import org.opensaml.lite.encryption.exc.EncryptionException;
import org.opensaml.lite.saml2.core.Assertion;
import org.opensaml.lite.saml2.core.EncryptedAssertion;
import org.opensaml.lite.security.Credential;

/**
 * Encrypts SAML objects (their serialized form) and keys with the key of one credential: its
 * secret key, else its public key. The algorithm is a JCE cipher transformation, e.g. "AES" or "RSA".
 */
public class Encrypter {

    private final String algorithm;

    private final Credential credential;

    private final String provider;

    /**
     * @param algorithm cipher transformation
     * @param credential credential whose key encrypts
     * @param provider JCE provider name, or null for the default one
     */
    public Encrypter(String algorithm, Credential credential, String provider) {
        this.algorithm = algorithm;
        this.credential = credential;
        this.provider = provider;
    }

    public EncryptedAssertion encrypt(Assertion assertion) throws EncryptionException {
        EncryptedAssertion result = new EncryptedAssertion();
        // Serializes first and encrypts the whole byte form. The result records the transformation
        // string but carries no KeyInfo.
        result.setEncryptedData(new EncryptedData(algorithm, encryptBytes(serialize(assertion))));
        return result;
    }

    /** Encrypts a key: its algorithm name and encoded bytes, see {@link Decrypter#decryptKey}. */
    public byte[] encryptKeyData(Key key) throws EncryptionException {
        byte[] alg = key.getAlgorithm().getBytes(StandardCharsets.UTF_8);
        byte[] encoded = key.getEncoded();
        // Layout is one length byte, the algorithm name in UTF-8, then the encoded key. For "AES"
        // with a 16-byte key: 1 + 3 + 16 = 20 bytes, data[0] = 3.
        byte[] data = new byte[1 + alg.length + encoded.length];
        // The cast keeps only the low eight bits, so names of 256 bytes or more no longer match
        // this length.
        data[0] = (byte) alg.length;
        System.arraycopy(alg, 0, data, 1, alg.length);
        System.arraycopy(encoded, 0, data, 1 + alg.length, encoded.length);
        return encryptBytes(data);
    }

    private byte[] encryptBytes(byte[] data) throws EncryptionException {
        // When both keys are present, the secret key wins; the public key is used only when there
        // is no secret key.
        Key key = credential.getSecretKey() != null ? credential.getSecretKey() : credential.getPublicKey();
        if (key == null) {
            throw new EncryptionException("No encryption key in credential!");
        }
        try {
            // A new Cipher is made on every call, so no cipher state carries over between calls. A
            // null provider means the default provider lookup.
            Cipher cipher = provider == null ? Cipher.getInstance(algorithm) : Cipher.getInstance(algorithm, provider);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            // Unknown transformations, missing providers and key mismatches all arrive here as
            // EncryptionException, with the cause kept.
            throw new EncryptionException("Cannot encrypt with " + algorithm, e);
        }
    }

    /**
     * Uses Java serialization, so every object reachable from the argument must be Serializable,
     * or an IOException follows.
     */
    private static byte[] serialize(SAMLObject object) throws EncryptionException {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(object);
            // Closing flushes buffered block data; read before it, the array can lack its tail.
            oos.close();
            return bos.toByteArray();
        } catch (IOException e) {
            throw new EncryptionException("Cannot serialize object", e);
        }
    }
}
