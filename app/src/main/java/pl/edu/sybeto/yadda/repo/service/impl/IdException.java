package pl.edu.sybeto.yadda.repo.service.impl;

import pl.edu.sybeto.yadda.repo.utils.RepositoryException;

/**
 * Thrown when an id for a repository object cannot be made or is not valid.
 */
public class IdException extends RepositoryException {

    /**
     * Kept fixed so serialized instances stay compatible across builds of this class.
     */
    private static final long serialVersionUID = 3542004553683542154L;

    public IdException(String msg) {
        super(msg);
    }

    public IdException(String msg, Throwable cause) {
        // Keeps the cause, so the underlying failure appears in the stack trace.
        super(msg, cause);
    }
}
