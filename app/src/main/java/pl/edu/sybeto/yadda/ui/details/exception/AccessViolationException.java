package pl.edu.sybeto.yadda.ui.details.exception;

/**
 * Thrown when the current user may not access the requested object.
 */
public class AccessViolationException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * The id only goes into the message, e.g. "Access to object denied: 42".
     */
    public AccessViolationException(String id) {
        super("Access to object denied: " + id);
    }
}
