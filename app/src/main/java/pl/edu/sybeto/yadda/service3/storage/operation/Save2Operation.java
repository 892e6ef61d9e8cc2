package pl.edu.sybeto.yadda.service3.storage.operation;

import java.util.HashMap;
import java.util.Map;

import pl.edu.sybeto.yadda.service2.storage.operation.StorageOperation;
import pl.edu.sybeto.yadda.service3.ArchiveObjectFacade;

/**
 * Saves an archive object at a path: its metadata, the data of its new parts (by part type),
 * and the removal of the named parts and tags.
 */
public class Save2Operation extends StorageOperation {

    private static final long serialVersionUID = 1L;

    /**
     * A null path makes the storage save by the object's id instead.
     */
    private final String path;
    private final ArchiveObjectFacade object;
    /**
     * Either array may be null, meaning nothing is removed.
     */
    private final String[] removedParts;
    private final String[] removedTags;
    /**
     * Filled after construction by the facade. The getter hands out this same map, keyed by part
     * type.
     */
    private final Map<String, byte[]> partData = new HashMap<String, byte[]>();

    public Save2Operation(String path, ArchiveObjectFacade object, String[] removedParts, String[] removedTags) {
        this.path = path;
        this.object = object;
        this.removedParts = removedParts;
        this.removedTags = removedTags;
    }

    public String getPath() {
        return path;
    }

    public ArchiveObjectFacade getObject() {
        return object;
    }

    public String[] getRemovedParts() {
        return removedParts;
    }

    public String[] getRemovedTags() {
        return removedTags;
    }

    /** The data of the new parts, by part type. */
    public Map<String, byte[]> getPartData() {
        return partData;
    }
}
