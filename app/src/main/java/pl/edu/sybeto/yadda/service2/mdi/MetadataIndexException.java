package pl.edu.sybeto.yadda.service2.mdi;

/**
 * Failure of the metadata index (matching bibliographic references to stored records).
 */
public class MetadataIndexException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * The constructors match Exception's, so a lower-level cause can be wrapped with or without
     * its own message.
     */
    public MetadataIndexException(String message) {
        super(message);
    }

    public MetadataIndexException(Throwable cause) {
        super(cause);
    }

    public MetadataIndexException(String message, Throwable cause) {
        super(message, cause);
    }
}
