package pl.edu.sybeto.yadda.desklight.services.security;

import pl.edu.sybeto.yadda.desklight.services.RepositoryException;

/**
 * Thrown when the logged-in user may not perform the operation.
 */
public class PermissionDeniedException extends RepositoryException {

    /**
     * As a RepositoryException, it is caught by any handler of repository failures.
     */
    public PermissionDeniedException(String message) {
        super(message);
    }

    public PermissionDeniedException(String message, Throwable cause) {
        super(message, cause);
    }
}
