package pl.edu.sybeto.model.bwmeta.desklight.exception;

/**
 * Thrown when an external reference cannot be resolved to its object; the cause says why.
 */
public class ReferenceResolutionException extends RuntimeException {

    /**
     * Unchecked, so callers of resolve are not forced to catch it.
     */
    public ReferenceResolutionException(String message) {
        super(message);
    }

    public ReferenceResolutionException(String message, Throwable cause) {
        super(message, cause);
    }
}
