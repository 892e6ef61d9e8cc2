package pl.edu.sybeto.yadda.desklight.services;

import pl.edu.sybeto.yadda.service2.exception.ServiceException;

/**
 * Failure of an operation on the repository (catalog, archive, search or another service); a
 * kind of service exception.
 */
public class RepositoryException extends ServiceException {

    public RepositoryException() {
        // The cast picks the String constructor of ServiceException. Without it, a bare null would
        // match both the String and the Throwable overloads.
        super((String) null);
    }

    public RepositoryException(String message) {
        super(message);
    }

    public RepositoryException(Throwable cause) {
        super(cause);
    }

    public RepositoryException(String message, Throwable cause) {
        super(message, cause);
    }
}
