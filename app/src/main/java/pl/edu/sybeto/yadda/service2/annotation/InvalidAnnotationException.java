package pl.edu.sybeto.yadda.service2.annotation;

import pl.edu.sybeto.yadda.service2.exception.ServiceException;

/**
 * The annotation is not valid (missing or malformed parts).
 */
public class InvalidAnnotationException extends ServiceException {

    private static final long serialVersionUID = 1L;

    /**
     * Takes only a message, so no cause can be chained through this constructor.
     */
    public InvalidAnnotationException(String message) {
        super(message);
    }
}
