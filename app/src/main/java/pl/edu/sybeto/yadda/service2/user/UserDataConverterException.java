package pl.edu.sybeto.yadda.service2.user;

/**
 * Exception thrown during converting one user model
 * to another.
 */
public class UserDataConverterException extends Exception {

    private static final long serialVersionUID = -2695884316984005595L;
    
    /**
     * Used for missing names, deleted users and references that fail to resolve.
     */
    public UserDataConverterException(String message) {
        super(message);
    }
    
    /**
     * Keeps the underlying cause, such as a failed reference resolution.
     */
    public UserDataConverterException(String message, Throwable e) {
        super(message, e);
    }

}
