package pl.edu.sybeto.yadda.catalog;

/**
 * Thrown when a model object cannot be read from the catalog (the service fails or the stored
 * metadata cannot be parsed).
 */
public class ModelDataSourceException extends Exception {

    /**
     * No cause attached. The other constructor keeps the catalog or parsing exception.
     */
    public ModelDataSourceException(String message) {
        super(message);
    }

    public ModelDataSourceException(String message, Throwable cause) {
        super(message, cause);
    }
}
