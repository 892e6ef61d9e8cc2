/*
 * Carries only a message, no cause; code catching SearchException catches this too.
 */
package pl.edu.sybeto.yadda.service.search.errors;

import pl.edu.sybeto.yadda.service.search.SearchException;

/**
 * An index was opened twice.
 */
public class IndexAlreadyOpenedException extends SearchException {
    private static final long serialVersionUID = 1L;

    public IndexAlreadyOpenedException(String message) {
        super(message);
    }
}
