/*
 * Checked exception that a module's maintain throws when it cannot fulfil an obligation, with a
 * message and optionally the cause.
 */
package pl.edu.sybeto.yadda.aas.oblig.analyzer;

/** An obligation could not be fulfilled. */
public class InternalObligationAnalyzerException extends Exception {

    private static final long serialVersionUID = 1L;

    public InternalObligationAnalyzerException(String message) {
        super(message);
    }

    public InternalObligationAnalyzerException(String message, Throwable cause) {
        super(message, cause);
    }
}
