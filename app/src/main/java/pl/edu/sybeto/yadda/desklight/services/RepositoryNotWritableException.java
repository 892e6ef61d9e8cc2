package pl.edu.sybeto.yadda.desklight.services;

/**
 * Thrown when a write is asked of a repository service that is connected read-only.
 */
public class RepositoryNotWritableException extends RepositoryException {

    /**
     * This gives a fixed default message. AbstractCatalog passes its own text instead.
     */
    public RepositoryNotWritableException() {
        super("Repository is not writable");
    }

    public RepositoryNotWritableException(String message) {
        super(message);
    }
}
