/*
 * Checked exception with a message-only constructor and a second constructor that keeps the
 * underlying cause for the stack trace.
 */
package pl.edu.sybeto.yadda.utils.storage;

/** Files could not be registered in storage. */
public class RegistratorException extends Exception {

    private static final long serialVersionUID = 1L;

    public RegistratorException(String message) {
        super(message);
    }

    public RegistratorException(String message, Throwable cause) {
        super(message, cause);
    }
}
