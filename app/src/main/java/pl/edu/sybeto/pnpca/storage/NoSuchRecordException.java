package pl.edu.sybeto.pnpca.storage;

/** The storage holds no record with the requested id. */
public class NoSuchRecordException extends StorageException {

    private static final long serialVersionUID = 1L;

    /**
     * Being a StorageException, it is also caught by handlers for general storage failures.
     */
    public NoSuchRecordException() {
        super();
    }

    public NoSuchRecordException(String message) {
        super(message);
    }
}
