package pl.edu.sybeto.yadda.service.search.errors;

import pl.edu.sybeto.yadda.service.search.SearchException;

/**
 * The query has no criteria to search with.
 */
public class EmptyQueryException extends SearchException {
    /**
     * Extends SearchException, so callers catching the base also catch this.
     */
    private static final long serialVersionUID = 1L;

    public EmptyQueryException(String message) {
        super(message);
    }
}
