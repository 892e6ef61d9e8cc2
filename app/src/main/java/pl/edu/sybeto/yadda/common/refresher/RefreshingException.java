package pl.edu.sybeto.yadda.common.refresher;

/**
 * Thrown when a refresh fails.
 */
public class RefreshingException extends Exception {

    /**
     * Carries no message and no cause; only the type tells that a refresh failed.
     */
    private static final long serialVersionUID = 1L;
}
