package pl.edu.sybeto.yadda.service2.storage.operation;

import pl.edu.sybeto.yadda.service2.ArchiveContentDTO;
import pl.edu.sybeto.yadda.service2.ArchiveObject;
import pl.edu.sybeto.yadda.service2.YaddaObjectID;

/**
 * Merges an object coming from another storage over the given old version (none for a new one).
 */
public class MergeOperation extends StorageOperation {

    private static final long serialVersionUID = 1L;

    private ArchiveObject<ArchiveContentDTO> newObject;
    /**
     * Null when the merged object is new here, otherwise the version it is merged over.
     */
    private YaddaObjectID oldObjectId;

    public MergeOperation(ArchiveObject<ArchiveContentDTO> newObject, YaddaObjectID oldObjectId) {
        this.newObject = newObject;
        this.oldObjectId = oldObjectId;
    }

    public ArchiveObject<ArchiveContentDTO> getNewObject() {
        return newObject;
    }

    public YaddaObjectID getOldObjectId() {
        return oldObjectId;
    }
}
