package pl.edu.sybeto.yadda.service2.exception;

/**
 * Thrown when the store behind a service (database, files) fails.
 */
public class DataAccessException extends ServiceException {

    private static final long serialVersionUID = 1L;

    /**
     * No code is set, so getCode() returns null; the message is taken from the cause.
     */
    public DataAccessException(Throwable cause) {
        super(cause);
    }
}
