package pl.edu.sybeto.yadda.service.search.errors;

import pl.edu.sybeto.yadda.service.search.SearchException;

/**
 * An index was used before it was opened.
 */
public class IndexNotOpenedException extends SearchException {
    /**
     * Extends SearchException, so callers catching the base also catch this.
     */
    private static final long serialVersionUID = 1L;

    public IndexNotOpenedException(String message) {
        super(message);
    }
}
