package pl.edu.sybeto.yadda.service2.annotation;

import pl.edu.sybeto.yadda.service2.exception.ServiceException;

/**
 * The annotated element or the annotation has been deleted.
 */
public class ElementDeletedException extends ServiceException {

    private static final long serialVersionUID = 1L;

    /**
     * Takes only a message, so no cause can be chained through this constructor.
     */
    public ElementDeletedException(String message) {
        super(message);
    }
}
