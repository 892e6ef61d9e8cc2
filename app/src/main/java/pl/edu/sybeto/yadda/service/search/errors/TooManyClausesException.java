package pl.edu.sybeto.yadda.service.search.errors;

import pl.edu.sybeto.yadda.service.search.SearchException;

/**
 * A query (typically a wildcard) expands to more clauses than the engine allows.
 */
public class TooManyClausesException extends SearchException {
    private static final long serialVersionUID = 1L;

    /**
     * Takes a cause, so the engine's own clause-limit error stays attached.
     */
    public TooManyClausesException(String message, Throwable cause) {
        super(message, cause);
    }
}
