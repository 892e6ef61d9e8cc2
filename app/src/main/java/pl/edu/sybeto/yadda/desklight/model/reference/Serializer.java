package pl.edu.sybeto.yadda.desklight.model.reference;

/**
 * Turns objects of one kind into the text stored in a catalog part, and back. References to
 * other objects read from the text are created by the reference factory.
 *
 * @param <T> type of the objects
 */
public interface Serializer<T> {

    /**
     * @param id external id of the object, or null when it is not known
     */
    T toObject(String id, String serialized);

    /**
     * @param id external id of the object, or null when it is not known
     */
    String toString(String id, T object);

    /**
     * Creates the references to other objects that toObject reads; set it before reading text that
     * holds such references.
     */
    ExternalReferenceFactory getReferenceFactory();

    void setReferenceFactory(ExternalReferenceFactory factory);
}
