package org.opensaml.lite.signature.exc;

/**
 * Exception thrown when there is a problem with a signature.
 * 
 */
public class SignatureException extends org.opensaml.lite.security.SecurityException {

    /**
     * SerialVersionUID.
     */
    private static final long serialVersionUID = -724310503603641091L;
    
   /** Constructor. */
    public SignatureException() {
        // Subclass of the lite SecurityException, not java.lang.SecurityException.
        super();
    }

    /**
     * Constructor.
     * 
     * @param message
     *            exception message
     */
    public SignatureException(String message) {
        super(message);
    }

    /**
     * Constructor.
     * 
     * @param wrappedException
     *            exception to be wrapped by this one
     */
    public SignatureException(Throwable wrappedException) {
        // The message becomes the cause's toString(), or null when the cause is null.
        super(wrappedException);
    }

    /**
     * Constructor.
     * 
     * @param message
     *            exception message
     * @param wrappedException
     *            exception to be wrapped by this one
     */
    public SignatureException(String message, Throwable wrappedException) {
        // Handlers that catch the lite SecurityException also catch signature failures.
        super(message, wrappedException);
    }

}
