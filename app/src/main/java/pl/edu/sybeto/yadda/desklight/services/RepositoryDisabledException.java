package pl.edu.sybeto.yadda.desklight.services;

/**
 * Thrown when the repository is not connected or has been switched off.
 */
public class RepositoryDisabledException extends RepositoryException {

    /**
     * This leaves both the message and the cause empty. The checks in AbstractCatalog pass a
     * message instead.
     */
    public RepositoryDisabledException() {
        super();
    }

    public RepositoryDisabledException(String message) {
        super(message);
    }

    public RepositoryDisabledException(Throwable cause) {
        super(cause);
    }

    public RepositoryDisabledException(String message, Throwable cause) {
        super(message, cause);
    }
}
