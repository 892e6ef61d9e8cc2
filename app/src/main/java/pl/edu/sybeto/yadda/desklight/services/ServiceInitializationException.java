package pl.edu.sybeto.yadda.desklight.services;

/**
 * Thrown when the repository services cannot be connected or disconnected.
 */
public class ServiceInitializationException extends Exception {

    /**
     * This is a checked exception outside RepositoryException, so handlers written for repository
     * failures do not catch it.
     */
    public ServiceInitializationException(String message) {
        super(message);
    }

    public ServiceInitializationException(String message, Throwable cause) {
        super(message, cause);
    }
}
