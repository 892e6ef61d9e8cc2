/*
 * Checked exception carrying a message, a cause, both or neither, each passed unchanged to the
 * matching Exception constructor.
 */
package pl.edu.sybeto.yadda.common;

public class YaddaException extends Exception {

    private static final long serialVersionUID = 3652361224450004862L;

    public YaddaException() {
        super();
    }

    public YaddaException(String message, Throwable cause) {
        super(message, cause);
    }

    public YaddaException(String message) {
        super(message);
    }

    public YaddaException(Throwable cause) {
        super(cause);
    }

}
