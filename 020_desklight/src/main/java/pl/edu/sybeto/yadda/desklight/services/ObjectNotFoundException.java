package pl.edu.sybeto.yadda.desklight.services;

/**
 * Thrown when the repository holds no object under the requested id.
 */
public class ObjectNotFoundException extends RepositoryException {

    public ObjectNotFoundException() {
        super();
    }

    public ObjectNotFoundException(String message) {
        super(message);
    }

    public ObjectNotFoundException(Throwable cause) {
        super(cause);
    }

    public ObjectNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }
}
