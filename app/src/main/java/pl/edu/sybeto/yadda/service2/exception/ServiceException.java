package pl.edu.sybeto.yadda.service2.exception;

import pl.edu.sybeto.yadda.service2.YaddaError;

/**
 * Base checked exception of the service API. A facade turns an error returned by a
 * service ({@link YaddaError}) into this exception, keeping the error's code.
 */
public class ServiceException extends Exception {

    private static final long serialVersionUID = 1L;

    private String code;

    public ServiceException(String message) {
        super(message);
    }

    public ServiceException(Throwable cause) {
        super(cause);
    }

    public ServiceException(String message, Throwable cause) {
        super(message, cause);
    }

    public ServiceException(YaddaError error) {
        // When the error has no message its code becomes the message; the error's exception
        // becomes the cause.
        super(error.getMssg() != null ? error.getMssg() : error.getCode(), error.getException());
        // Only this constructor sets the code; the other constructors leave getCode() returning
        // null.
        this.code = error.getCode();
    }

    /** The code of the service error this exception reports, or null. */
    public String getCode() {
        return code;
    }
}
