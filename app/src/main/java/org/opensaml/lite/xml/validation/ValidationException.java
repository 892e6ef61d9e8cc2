package org.opensaml.lite.xml.validation;

/**
 * Exception thrown when there is a problem validating a schema.
 * 
 */
public class ValidationException extends Exception {
    
    /**
     * Serial version UID.
     */
    private static final long serialVersionUID = 3836354767519790103L;

    /** Constructor. */
    public ValidationException() {
        super();
    }

    /**
     * Constructor.
     * 
     * @param message exception message
     */
    public ValidationException(String message) {
        super(message);
    }

    /**
     * Constructor.
     * 
     * @param wrappedException exception to be wrapped by this one
     */
    public ValidationException(Exception wrappedException) {
        // Takes only Exception, so an Error cannot be wrapped as the cause.
        super(wrappedException);
    }

    /**
     * Constructor.
     * 
     * @param message exception message
     * @param wrappedException exception to be wrapped by this one
     */
    public ValidationException(String message, Exception wrappedException) {
        // Keeps the message and the underlying cause together.
        super(message, wrappedException);
    }
    
}
