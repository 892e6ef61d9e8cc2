/*
 * Carries a failure message for an import, with an optional cause that is kept with the exception.
 */
package pl.edu.sybeto.yadda.service2.user.exception;

/**
 * Importing a user catalog entity failed.
 */
public class ImportException extends Exception {

    private static final long serialVersionUID = 1L;

    public ImportException(String message) {
        super(message);
    }

    public ImportException(String message, Throwable cause) {
        super(message, cause);
    }
}
