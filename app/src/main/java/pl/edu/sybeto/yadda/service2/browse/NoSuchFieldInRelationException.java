package pl.edu.sybeto.yadda.service2.browse;

/**
 * A field that the browsed relation does not hold.
 */
public class NoSuchFieldInRelationException extends BrowseException {

    private static final long serialVersionUID = 1L;

    /**
     * Extends BrowseException, so a handler for BrowseException catches this one as well.
     */
    public NoSuchFieldInRelationException(String message) {
        super(message);
    }

    public NoSuchFieldInRelationException(String message, Throwable cause) {
        super(message, cause);
    }
}
