/*
 * Checked base exception for storage failures; the cause constructor keeps the underlying error,
 * as when a stored record cannot be deserialized.
 */
package pl.edu.sybeto.pnpca.storage;

/** A storage operation failed. */
public class StorageException extends Exception {

    private static final long serialVersionUID = 1L;

    public StorageException() {
        super();
    }

    public StorageException(String message) {
        super(message);
    }

    public StorageException(String message, Throwable cause) {
        super(message, cause);
    }
}
