package pl.edu.sybeto.yadda.service2.user.exception;

/**
 * A credential is not valid for the user catalog.
 */
public class InvalidCredentialException extends Exception {

    private static final long serialVersionUID = 1L;

    public InvalidCredentialException(String message) {
        // Carries only the given text; no credential id is added.
        super(message);
    }
}
