/*
 * Checked exception for the security layer. Inside this package its simple name hides
 * java.lang.SecurityException, so code in other packages must import it explicitly.
 */
package org.opensaml.lite.security;

/** Base exception of the security layer. */
public class SecurityException extends Exception {

    private static final long serialVersionUID = 1L;

    public SecurityException() {
        super();
    }

    public SecurityException(String message) {
        super(message);
    }

    public SecurityException(Throwable cause) {
        super(cause);
    }

    public SecurityException(String message, Throwable cause) {
        super(message, cause);
    }
}
