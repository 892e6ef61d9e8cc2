package pl.edu.sybeto.yadda.process.cloning;

/**
 * Checked failure shared by all cloners. ComplexCloner rethrows the last one only when no cloner
 * produced a result.
 */
public class ClonerException extends Exception {
    private static final long serialVersionUID = -6882723143048952736L;

    /**
     * Constructs a new exception with the specified detail message. The cause is not initialized, and may subsequently be initialized by a call to initCause.
     */
    public ClonerException(String message) {
        super(message);
    }
    
    /**
     * Constructs a new exception with the specified detail message and cause.
     */
    public ClonerException(String message, Throwable cause) {
        super(message, cause);
    }
}
