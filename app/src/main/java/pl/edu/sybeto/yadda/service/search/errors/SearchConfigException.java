/*
 * Raised for unusable index setup, as by IndexerImpl.init for a non-single configuration; the
 * second constructor also keeps the underlying cause.
 */
package pl.edu.sybeto.yadda.service.search.errors;

import pl.edu.sybeto.yadda.service.search.SearchException;

/**
 * Wrong or missing search/index configuration.
 */
public class SearchConfigException extends SearchException {
    private static final long serialVersionUID = 1L;

    public SearchConfigException(String message) {
        super(message);
    }

    public SearchConfigException(String message, Throwable cause) {
        super(message, cause);
    }
}
