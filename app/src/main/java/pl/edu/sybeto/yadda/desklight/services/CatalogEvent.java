package pl.edu.sybeto.yadda.desklight.services;

import java.util.EventObject;

/**
 * A change of a catalog object: the catalog is the source, with the object's id and the object
 * (null when it is not known).
 */
public class CatalogEvent extends EventObject {

    private final String id;
    private final Object object;

    /**
     * The catalog becomes the event source, and EventObject rejects a null source, so the catalog
     * must not be null.
     */
    public CatalogEvent(Object catalog, String id, Object object) {
        super(catalog);
        this.id = id;
        this.object = object;
    }

    public String getId() {
        return id;
    }

    public Object getObject() {
        return object;
    }
}
