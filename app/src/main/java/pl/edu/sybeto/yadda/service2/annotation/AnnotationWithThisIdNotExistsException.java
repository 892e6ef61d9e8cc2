package pl.edu.sybeto.yadda.service2.annotation;

import pl.edu.sybeto.yadda.service2.exception.ServiceException;

/**
 * No annotation is stored under the given id.
 */
public class AnnotationWithThisIdNotExistsException extends ServiceException {

    private static final long serialVersionUID = 1L;

    /**
     * JdbcAnnotationService passes only the missing annotation id as the message.
     */
    public AnnotationWithThisIdNotExistsException(String message) {
        super(message);
    }
}
