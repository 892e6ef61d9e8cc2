/*
 * Raised, for example, by LuceneUtils for a field unknown to the index metadata; the second
 * constructor also keeps a cause.
 */
package pl.edu.sybeto.yadda.service.search.indexing;

import pl.edu.sybeto.yadda.service.search.SearchException;

/**
 * Writing to an index failed.
 */
public class IndexingException extends SearchException {
    private static final long serialVersionUID = 1L;

    public IndexingException(String message) {
        super(message);
    }

    public IndexingException(String message, Throwable cause) {
        super(message, cause);
    }
}
