/*
 * Wraps a catalog or editor failure met while synchronizing one object or run.
 */
package pl.edu.sybeto.yadda.process.sync;

public class SynchronizationException extends Exception {

    private static final long serialVersionUID = 1L;

    public SynchronizationException(Throwable cause) {
        super(cause);
    }
}
