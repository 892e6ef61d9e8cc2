package pl.edu.sybeto.yadda.service2.browse;

/**
 * Failure of a browse operation. Unchecked, so the fetcher interfaces of both browse generations can share it.
 */
public class BrowseException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public BrowseException(String message) {
        super(message);
    }

    /**
     * This keeps the underlying failure as the cause, so its stack trace is preserved.
     */
    public BrowseException(String message, Throwable cause) {
        super(message, cause);
    }
}
