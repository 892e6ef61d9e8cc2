package pl.edu.sybeto.yadda.service.search.errors;

import pl.edu.sybeto.yadda.service.search.SearchException;

/**
 * No index with the given name (or no index matching a selector).
 */
public class NoSuchIndexException extends SearchException {
    /**
     * Extends SearchException, so callers catching the base also catch this.
     */
    private static final long serialVersionUID = 1L;

    public NoSuchIndexException(String message) {
        super(message);
    }
}
