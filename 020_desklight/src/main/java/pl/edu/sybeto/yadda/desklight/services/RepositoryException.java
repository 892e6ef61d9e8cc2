package pl.edu.sybeto.yadda.desklight.services;

/**
 * Failure of an operation on the repository (catalog, archive, search or another service).
 */
public class RepositoryException extends Exception {

    public RepositoryException() {
        super();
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
