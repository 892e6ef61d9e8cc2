/*
 * Checked exception Encrypter throws for a missing key, wrapping cipher or serialization errors as
 * its cause.
 */
package org.opensaml.lite.encryption.exc;

/** Encryption failed. */
public class EncryptionException extends Exception {

    private static final long serialVersionUID = 1L;

    public EncryptionException(String message) {
        super(message);
    }

    public EncryptionException(String message, Throwable cause) {
        super(message, cause);
    }
}
