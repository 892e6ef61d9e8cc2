package pl.edu.sybeto.yadda.service2.browse;

/**
 * A browse cookie that the service cannot continue from.
 */
public class InvalidCookieException extends BrowseException {

    private static final long serialVersionUID = 1L;

    /**
     * Extends BrowseException, so a handler for BrowseException catches this too.
     */
    public InvalidCookieException(String message) {
        super(message);
    }

    public InvalidCookieException(String message, Throwable cause) {
        super(message, cause);
    }
}
