/*
 * Checked exception for a failed key store operation, with a message and optionally the underlying
 * cause.
 */
package pl.edu.sybeto.yadda.aas.keystore;

/** A key store operation failed. */
public class KeyStoreException extends Exception {

    private static final long serialVersionUID = 1L;

    public KeyStoreException(String message) {
        super(message);
    }

    public KeyStoreException(String message, Throwable cause) {
        super(message, cause);
    }
}
