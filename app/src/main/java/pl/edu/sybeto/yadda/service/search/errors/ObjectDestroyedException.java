package pl.edu.sybeto.yadda.service.search.errors;

import pl.edu.sybeto.yadda.service.search.SearchException;

/**
 * The object was destroyed and cannot be used any more.
 */
public class ObjectDestroyedException extends SearchException {
    /**
     * Extends SearchException, so callers catching the base also catch this.
     */
    private static final long serialVersionUID = 1L;

    public ObjectDestroyedException(String message) {
        super(message);
    }
}
