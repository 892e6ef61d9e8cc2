/*
 * Subclass of CategorizationException for corpus failures, so any handler catching
 * CategorizationException also catches these corpus read or update errors.
 */
package pl.edu.sybeto.yadda.categorization.errors;

/**
 * Failure reading or changing the categorization corpus.
 */
public class CorpusException extends CategorizationException {

    private static final long serialVersionUID = 1L;

    public CorpusException(String message) {
        super(message);
    }

    public CorpusException(String message, Throwable cause) {
        super(message, cause);
    }
}
