package pl.edu.sybeto.yadda.desklight.services;

/**
 * Thrown when the repository holds no object under the requested id.
 */
public class ObjectNotFoundException extends RepositoryException {

    private final String id;

    /**
     * A null id gives the message "Object not found: null", and getId returns null.
     */
    public ObjectNotFoundException(String id) {
        super("Object not found: " + id);
        this.id = id;
    }

    /** @return the id that was not found */
    public String getId() {
        return id;
    }
}
