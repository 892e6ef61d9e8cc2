/*
 * Immutable verdict of a licence evaluator: the status constructor leaves the error null, and the
 * error constructor always sets status ERROR.
 */
package pl.edu.sybeto.yadda.aas.proxy.evaluator;

import pl.edu.sybeto.yadda.service2.YaddaError;

/** A licence evaluator's verdict: permit, deny, or an error. */
public class EvaluatorResult {

    /** Verdicts. */
    public enum Status {
        PERMIT, DENY, ERROR
    }

    private final Status status;

    /**
     * Set only by the error constructor; null for results built from a status.
     */
    private final YaddaError error;

    public EvaluatorResult(Status status) {
        this.status = status;
        this.error = null;
    }

    public EvaluatorResult(YaddaError error) {
        this.status = Status.ERROR;
        this.error = error;
    }

    public Status getStatus() {
        return status;
    }

    public YaddaError getError() {
        return error;
    }
}
