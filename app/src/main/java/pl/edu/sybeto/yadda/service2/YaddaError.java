package pl.edu.sybeto.yadda.service2;

import java.io.Serializable;

/**
 * An error reported by a service in its response: a code, a message and the exception behind it.
 */
public class YaddaError implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;
    private String mssg;
    private Exception exception;

    public YaddaError(String code) {
        this(code, null, null);
    }

    public YaddaError(String code, String mssg) {
        this(code, mssg, null);
    }

    public YaddaError(String code, String mssg, Exception exception) {
        this.code = code;
        this.mssg = mssg;
        this.exception = exception;
    }

    public String getCode() {
        return code;
    }

    public String getMssg() {
        return mssg;
    }

    public Exception getException() {
        return exception;
    }

    @Override
    public String toString() {
        // The message is left out when null: code "E1" with message "gone" gives "E1: gone", and
        // with no message just "E1".
        return code + (mssg != null ? ": " + mssg : "");
    }
}
