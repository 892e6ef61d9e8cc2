package pl.edu.sybeto.yadda.desklight.services.security;

import pl.edu.sybeto.yadda.desklight.services.RepositoryException;

/**
 * Thrown when an operation needs a logged-in user and nobody is logged in.
 */
public class NotLoggedInException extends RepositoryException {

    /**
     * As a RepositoryException, it is caught by any handler of repository failures.
     */
    public NotLoggedInException(String message) {
        super(message);
    }

    public NotLoggedInException(String message, Throwable cause) {
        super(message, cause);
    }
}
