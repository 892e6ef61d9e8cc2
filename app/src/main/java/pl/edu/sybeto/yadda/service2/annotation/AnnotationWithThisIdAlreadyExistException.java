package pl.edu.sybeto.yadda.service2.annotation;

import pl.edu.sybeto.yadda.service2.exception.ServiceException;

/**
 * An annotation with the given id is already stored.
 */
public class AnnotationWithThisIdAlreadyExistException extends ServiceException {

    private static final long serialVersionUID = 1L;

    /**
     * JdbcAnnotationService passes only the clashing annotation id as the message.
     */
    public AnnotationWithThisIdAlreadyExistException(String message) {
        super(message);
    }
}
