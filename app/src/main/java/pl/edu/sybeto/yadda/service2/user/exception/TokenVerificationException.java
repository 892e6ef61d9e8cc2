package pl.edu.sybeto.yadda.service2.user.exception;

/**
 * A security token could not be verified; the reason tells why.
 */
public class TokenVerificationException extends Exception {

    private static final long serialVersionUID = 1L;

    /** Why a token was refused. */
    public enum REASONS {
        /** no user or credential matches the token */
        NOT_FOUND,
        /** the token does not match the stored credential */
        TOKEN_INVALID
    }

    public TokenVerificationException(REASONS reason) {
        // The message is the reason name alone, e.g. "NOT_FOUND".
        super(reason.toString());
    }

    public TokenVerificationException(REASONS reason, String message) {
        // The message is reason, colon, text, e.g. "TOKEN_INVALID: expired".
        super(reason + ": " + message);
    }
}
