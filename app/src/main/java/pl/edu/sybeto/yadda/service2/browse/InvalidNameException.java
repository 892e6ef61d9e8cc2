/*
 * Browse error raised when a relation name is refused; it only passes a message and an optional
 * cause on to BrowseException.
 */
package pl.edu.sybeto.yadda.service2.browse;

/**
 * A relation name that is not allowed.
 */
public class InvalidNameException extends BrowseException {

    private static final long serialVersionUID = 1L;

    public InvalidNameException(String message) {
        super(message);
    }

    public InvalidNameException(String message, Throwable cause) {
        super(message, cause);
    }
}
