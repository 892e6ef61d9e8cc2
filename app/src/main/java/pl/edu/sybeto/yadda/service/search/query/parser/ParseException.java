package pl.edu.sybeto.yadda.service.search.query.parser;

/**
 * Text could not be parsed as query syntax.
 */
public class ParseException extends Exception {
    private static final long serialVersionUID = 1L;

    /**
     * The cause keeps the underlying Lucene or runtime error.
     */
    public ParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
