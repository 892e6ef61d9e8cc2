/*
 * Checked exception Decrypter throws for bad input, wrapping cipher and deserialization errors as
 * its cause.
 */
package org.opensaml.lite.encryption.exc;

/** Decryption failed. */
public class DecryptionException extends Exception {

    private static final long serialVersionUID = 1L;

    public DecryptionException(String message) {
        super(message);
    }

    public DecryptionException(String message, Throwable cause) {
        super(message, cause);
    }
}
