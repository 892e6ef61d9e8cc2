package pl.edu.sybeto.yadda.service2.exception;

/**
 * Thrown when the requested object (or part of it) does not exist.
 */
public class NotFoundException extends ServiceException {

    private static final long serialVersionUID = 1L;

    /** The code of a service error that reports a missing object. */
    public static final String ERROR_CODE = "NOT_FOUND";

    /**
     * An id of "42" gives the message "Not found: 42".
     */
    public NotFoundException(String id) {
        super("Not found: " + id);
    }

    /**
     * The type comes first: ("42", "Keyword") gives "Keyword not found: 42".
     */
    public NotFoundException(String id, String type) {
        super(type + " not found: " + id);
    }
}
