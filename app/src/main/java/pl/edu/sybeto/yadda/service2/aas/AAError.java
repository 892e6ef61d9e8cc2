/*
 * Immutable error record that AuthenticateResponse collects in its error list. All three fields
 * are final and are set only by the constructor.
 */
package pl.edu.sybeto.yadda.service2.aas;

import java.io.Serializable;

/**
 * An error reported by the authentication and authorization service: its id, message and cause.
 */
public class AAError implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String errorId;
    private final String message;
    private final Throwable throwable;

    public AAError(String errorId, String message, Throwable throwable) {
        this.errorId = errorId;
        this.message = message;
        this.throwable = throwable;
    }

    public String getErrorId() {
        return errorId;
    }

    public String getMessage() {
        return message;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    /**
     * Leaves out the throwable. When the id or the message is missing, the text null is printed in
     * its place.
     */
    @Override
    public String toString() {
        return errorId + ": " + message;
    }
}
