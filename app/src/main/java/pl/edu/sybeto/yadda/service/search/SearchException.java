package pl.edu.sybeto.yadda.service.search;

/**
 * Base exception of the search API: query mapping, searching, indexing and index configuration.
 */
public class SearchException extends Exception {
    private static final long serialVersionUID = 1L;

    /**
     * Subclasses in the errors package narrow this for callers that catch the base.
     */
    public SearchException(String message) {
        super(message);
    }

    public SearchException(String message, Throwable cause) {
        super(message, cause);
    }
}
