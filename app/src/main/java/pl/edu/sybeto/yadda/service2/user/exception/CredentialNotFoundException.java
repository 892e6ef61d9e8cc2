package pl.edu.sybeto.yadda.service2.user.exception;

/**
 * No credential with the given id exists in the user catalog.
 */
public class CredentialNotFoundException extends Exception {

    private static final long serialVersionUID = 1L;

    public CredentialNotFoundException(String id) {
        // A null id gives the message "credential not found: null".
        super("credential not found: " + id);
    }
}
