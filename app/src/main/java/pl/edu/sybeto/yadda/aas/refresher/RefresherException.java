package pl.edu.sybeto.yadda.aas.refresher;

/** An object could not be refreshed. */
public class RefresherException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * The only constructor, so both a message and a cause must be given.
     */
    public RefresherException(String message, Throwable cause) {
        super(message, cause);
    }
}
