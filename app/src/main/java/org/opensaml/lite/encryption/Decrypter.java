/*
 * Decrypts in two stages: decryptElement takes the first encrypted key in the data's KeyInfo,
 * decryptKey recovers a secret key from it with the credential's private key and the
 * key-encryption algorithm, and the data's own algorithm then opens the payload. The plaintext is
 * rebuilt by Java deserialization that resolves only classes passing isAllowedClass and refuses
 * proxy classes.
 */
package org.opensaml.lite.encryption;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.opensaml.lite.common.SAMLObject;
import org.opensaml.lite.encryption.exc.DecryptionException;
import org.opensaml.lite.saml2.core.EncryptedElementType;
import org.opensaml.lite.security.Credential;

/**
 * Opens what {@link Encrypter} made: encrypted keys with the private key of the key-encryption
 * credential, then the encrypted data with the key found in its KeyInfo.
 */
public class Decrypter implements IDecrypter {

    /** Key type for {@link #decryptKey}: the encrypted key is a secret (symmetric) key. */
    public static final int SECRET_KEY = 1;

    /**
     * Not checked here; a missing credential or private key is reported on the first decryptKey
     * call.
     */
    private final Credential keyEncryptionCredential;

    private final String keyEncryptionAlgorithm;

    public Decrypter(Credential keyEncryptionCredential, String keyEncryptionAlgorithm) {
        this.keyEncryptionCredential = keyEncryptionCredential;
        this.keyEncryptionAlgorithm = keyEncryptionAlgorithm;
    }

    /**
     * Decrypts an encrypted key.
     *
     * @param encryptedKey the key
     * @param keyType kind of key; only {@link #SECRET_KEY} is supported
     */
    public Key decryptKey(EncryptedKey encryptedKey, int keyType) throws DecryptionException {
        // Checks run in this order: key type, key data, then private key, so an unsupported type
        // is reported even when the other inputs are missing.
        if (keyType != SECRET_KEY) {
            throw new DecryptionException("Unsupported key type: " + keyType);
        }
        if (encryptedKey == null || encryptedKey.getEncryptedObject() == null) {
            throw new DecryptionException("No encrypted key data!");
        }
        if (keyEncryptionCredential == null || keyEncryptionCredential.getPrivateKey() == null) {
            throw new DecryptionException("No private key to decrypt keys with!");
        }
        byte[] data = decrypt(keyEncryptionAlgorithm, keyEncryptionCredential.getPrivateKey(),
            encryptedKey.getEncryptedObject());
        // Layout written by Encrypter.encryptKeyData: one byte giving the length of the algorithm
        // name, the UTF-8 name, then the encoded key. For "AES" with a 16-byte key that is 20
        // bytes: algLen 3, name in bytes 1 to 3, key in bytes 4 to 19. Empty plaintext gives -1
        // and is rejected.
        int algLen = data.length > 0 ? data[0] & 0xff : -1;
        // Rejects a zero name length and data with no key bytes after the name.
        if (algLen <= 0 || data.length <= 1 + algLen) {
            throw new DecryptionException("Malformed encrypted key data");
        }
        String alg = new String(data, 1, algLen, StandardCharsets.UTF_8);
        return new SecretKeySpec(Arrays.copyOfRange(data, 1 + algLen, data.length), alg);
    }

    public SAMLObject decryptElement(EncryptedElementType element) throws DecryptionException {
        EncryptedData data = element == null ? null : element.getEncryptedData();
        if (data == null || data.getKeyInfo() == null || data.getKeyInfo().getEncryptedKeys().isEmpty()) {
            throw new DecryptionException("No encrypted data or no encrypted key to open it");
        }
        // Only the first encrypted key is tried; any others are ignored.
        Key key = decryptKey(data.getKeyInfo().getEncryptedKeys().get(0), SECRET_KEY);
        byte[] plain = decrypt(data.getAlgorithm(), key, data.getCipherValue());
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(plain)) {
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                    // Each class named in the stream is checked before it is loaded; a refused
                    // name stops reading with InvalidClassException, wrapped below as
                    // DecryptionException.
                    if (!isAllowedClass(desc.getName())) {
                        throw new InvalidClassException(desc.getName(), "Class not allowed in encrypted element");
                    }
                    return super.resolveClass(desc);
                }

                @Override
                protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
                    throw new InvalidClassException("Proxy classes not allowed in encrypted element");
                }
            };
            return (SAMLObject) in.readObject();
        } catch (IOException e) {
            throw new DecryptionException("Cannot read decrypted object", e);
        } catch (ClassNotFoundException e) {
            throw new DecryptionException("Cannot read decrypted object", e);
        }
    }

    /**
     * Array names are reduced to their element type: "[I" passes at once, "[[Ljava.util.Date;"
     * becomes "java.util.Date". Under java.lang only direct members pass, so java.lang.Integer
     * does and java.lang.reflect.Proxy does not; other names need one of the listed prefixes.
     */
    private static boolean isAllowedClass(String name) {
        String n = name;
        if (n.startsWith("[")) {
            n = n.replaceFirst("^\\[+", "");
            if (!n.startsWith("L")) {
                return true; // array of primitives
            }
            n = n.substring(1, n.length() - 1);
        }
        if (n.startsWith("java.lang.")) {
            return n.indexOf('.', "java.lang.".length()) < 0;
        }
        return n.startsWith("org.opensaml.lite.") || n.startsWith("java.util.") || n.startsWith("java.math.")
            || n.startsWith("org.joda.time."); // issue instants and conditions of assertions
    }

    /**
     * Uses the default provider; any JCE failure, such as a wrong key or bad padding, becomes
     * DecryptionException naming the algorithm.
     */
    private static byte[] decrypt(String algorithm, Key key, byte[] data) throws DecryptionException {
        try {
            Cipher cipher = Cipher.getInstance(algorithm);
            cipher.init(Cipher.DECRYPT_MODE, key);
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new DecryptionException("Cannot decrypt with " + algorithm, e);
        }
    }
}
