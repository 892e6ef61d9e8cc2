/*
 * Checked exception of the similarity module, carrying a message and optionally the failure that
 * caused it.
 */
package pl.edu.sybeto.yadda.similarity;

/**
 * Failure of the similarity module.
 */
public class SimilarityException extends Exception {

    private static final long serialVersionUID = 1L;

    public SimilarityException(String message) {
        super(message);
    }

    public SimilarityException(String message, Throwable cause) {
        super(message, cause);
    }
}
