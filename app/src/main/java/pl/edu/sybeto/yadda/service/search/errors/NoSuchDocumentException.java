package pl.edu.sybeto.yadda.service.search.errors;

import pl.edu.sybeto.yadda.service.search.SearchException;

/**
 * The index holds no document with the given id.
 */
public class NoSuchDocumentException extends SearchException {
    /**
     * Extends SearchException, so callers catching the base also catch this.
     */
    private static final long serialVersionUID = 1L;

    public NoSuchDocumentException(String message) {
        super(message);
    }
}
