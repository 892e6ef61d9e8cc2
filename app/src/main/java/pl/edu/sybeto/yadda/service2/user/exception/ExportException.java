/*
 * Carries a failure message for an export, with an optional cause that is kept with the exception.
 */
package pl.edu.sybeto.yadda.service2.user.exception;

/**
 * Exporting a user catalog entity failed.
 */
public class ExportException extends Exception {

    private static final long serialVersionUID = 1L;

    public ExportException(String message) {
        super(message);
    }

    public ExportException(String message, Throwable cause) {
        super(message, cause);
    }
}
