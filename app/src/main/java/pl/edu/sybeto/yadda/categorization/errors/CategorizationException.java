/*
 * Checked exception of the categorization code, with a message and an optional cause;
 * CorpusException narrows it to corpus failures.
 */
package pl.edu.sybeto.yadda.categorization.errors;

/**
 * Failure of the categorization module.
 */
public class CategorizationException extends Exception {

    private static final long serialVersionUID = 1L;

    public CategorizationException(String message) {
        super(message);
    }

    public CategorizationException(String message, Throwable cause) {
        super(message, cause);
    }
}
