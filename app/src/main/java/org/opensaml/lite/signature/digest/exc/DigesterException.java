package org.opensaml.lite.signature.digest.exc;

/**
 * Exception thrown when digestion fails.
 * 
 */
public class DigesterException extends Exception {
    
    /**
     * SerialVersionUID.
     */
    private static final long serialVersionUID = 2512255374507416088L;

    /** Constructor. */
    public DigesterException() {
        // Checked exception, so every digest caller must handle or declare it.
        super();
    }

    /**
     * Constructor.
     * 
     * @param message exception message
     */
    public DigesterException(String message) {
        super(message);
    }

    /**
     * Constructor.
     * 
     * @param wrappedException exception to be wrapped by this one
     */
    public DigesterException(Throwable wrappedException) {
        // The message becomes the cause's toString(), or null when the cause is null.
        super(wrappedException);
    }

    /**
     * Constructor.
     * 
     * @param message exception message
     * @param wrappedException exception to be wrapped by this one
     */
    public DigesterException(String message, Throwable wrappedException) {
        // Preferred form: keeps a readable message and the original stack trace.
        super(message, wrappedException);
    }
    
}
