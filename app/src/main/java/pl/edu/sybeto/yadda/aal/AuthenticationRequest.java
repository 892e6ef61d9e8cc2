package pl.edu.sybeto.yadda.aal;

import java.util.HashMap;

/** A request to authenticate in a mode; its entries are the mode's parameters (e.g. LOGIN, PASSWORD). */
public class AuthenticationRequest extends HashMap<String, Object> {

    private static final long serialVersionUID = 1L;

    private String mode;

    /**
     * The service overwrites this on every authenticate call with a shared counter value, so any
     * value set beforehand is lost.
     */
    private int stamp;

    /**
     * This defaults to true, so unknown modes and module problems are thrown unless it is turned
     * off.
     */
    private boolean errorPanic = true;

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public int getStamp() {
        return stamp;
    }

    public void setStamp(int stamp) {
        this.stamp = stamp;
    }

    /** Whether an unknown mode throws (true) or is only recorded as a session problem. */
    public boolean isErrorPanic() {
        return errorPanic;
    }

    public void setErrorPanic(boolean errorPanic) {
        this.errorPanic = errorPanic;
    }
}
