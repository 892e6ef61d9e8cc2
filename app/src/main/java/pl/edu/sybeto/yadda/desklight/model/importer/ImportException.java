package pl.edu.sybeto.yadda.desklight.model.importer;

/**
 * Thrown when an import source is not usable or an import fails.
 */
public class ImportException extends Exception {

    private static final long serialVersionUID = 1L;

    public ImportException(String message) {
        super(message);
    }

    /**
     * Keeps the underlying failure as the cause.
     */
    public ImportException(String message, Throwable cause) {
        super(message, cause);
    }
}
