package pl.edu.sybeto.yadda.elsevier.parser;

/** An Elsevier data file could not be parsed. */
public class ParserException extends Exception {

    private static final long serialVersionUID = 1L;

    public ParserException(String message) {
        super(message);
    }

    /**
     * Keeps the cause, as the parser does for read failures.
     */
    public ParserException(String message, Throwable cause) {
        super(message, cause);
    }
}
