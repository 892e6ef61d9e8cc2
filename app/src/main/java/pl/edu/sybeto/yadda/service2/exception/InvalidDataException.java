package pl.edu.sybeto.yadda.service2.exception;

/**
 * Thrown when the data passed to a service break its rules.
 */
public class InvalidDataException extends ServiceException {

    private static final long serialVersionUID = 1L;

    /**
     * Carries only a message; getCode() stays null for this exception.
     */
    public InvalidDataException(String message) {
        super(message);
    }
}
