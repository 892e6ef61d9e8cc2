package pl.edu.sybeto.yadda.service.search.searching.iterators;

import pl.edu.sybeto.yadda.service.search.SearchException;

/**
 * A search-all continuation cannot go on (no such iteration, or the index changed).
 */
public class SearchAllException extends SearchException {
    private static final long serialVersionUID = 1L;

    /**
     * There is only a message constructor; this type chains no cause.
     */
    public SearchAllException(String message) {
        super(message);
    }
}
