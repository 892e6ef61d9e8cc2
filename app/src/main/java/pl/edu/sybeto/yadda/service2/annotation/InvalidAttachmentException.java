package pl.edu.sybeto.yadda.service2.annotation;

import pl.edu.sybeto.yadda.service2.exception.ServiceException;

/**
 * The attachment does not belong to the annotation or is not valid.
 */
public class InvalidAttachmentException extends ServiceException {

    private static final long serialVersionUID = 1L;

    /**
     * JdbcAnnotationService passes the attachment id when its delete matched no row.
     */
    public InvalidAttachmentException(String message) {
        super(message);
    }
}
