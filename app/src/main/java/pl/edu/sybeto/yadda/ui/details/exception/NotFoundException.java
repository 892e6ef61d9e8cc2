package pl.edu.sybeto.yadda.ui.details.exception;

/**
 * Thrown when the requested object does not exist.
 */
public class NotFoundException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * The id only goes into the message, e.g. "Object not found: 42".
     */
    public NotFoundException(String id) {
        super("Object not found: " + id);
    }
}
