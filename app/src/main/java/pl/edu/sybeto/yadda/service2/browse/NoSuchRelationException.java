package pl.edu.sybeto.yadda.service2.browse;

/**
 * The browse relation asked for does not exist.
 */
public class NoSuchRelationException extends BrowseException {

    private static final long serialVersionUID = 1L;

    /**
     * Extends BrowseException, so a handler for BrowseException catches this too.
     */
    public NoSuchRelationException(String message) {
        super(message);
    }

    public NoSuchRelationException(String message, Throwable cause) {
        super(message, cause);
    }
}
