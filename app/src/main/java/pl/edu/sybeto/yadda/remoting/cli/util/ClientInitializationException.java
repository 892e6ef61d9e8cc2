package pl.edu.sybeto.yadda.remoting.cli.util;

/** The client context could not be created or could not connect to the repository. */
public class ClientInitializationException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /**
     * Keeps the cause, so the underlying setup or connection failure stays visible to the caller.
     */
    public ClientInitializationException(String message, Throwable cause) {
        super(message, cause);
    }
}
