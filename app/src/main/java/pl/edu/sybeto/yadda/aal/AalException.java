/*
 * Checked exception of the access layer, built from a message, a cause or both, and thrown or kept
 * as a session problem.
 */
package pl.edu.sybeto.yadda.aal;

/** An error of the access layer. */
public class AalException extends Exception {

    private static final long serialVersionUID = 1L;

    public AalException(String message) {
        super(message);
    }

    public AalException(String message, Throwable cause) {
        super(message, cause);
    }

    public AalException(Throwable cause) {
        super(cause);
    }
}
