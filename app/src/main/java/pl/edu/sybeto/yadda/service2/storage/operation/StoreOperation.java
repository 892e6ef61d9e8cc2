/*
 * Wraps the archive object of one historical version as a StorageOperation. The object is set once
 * at construction and is only read afterwards.
 */
package pl.edu.sybeto.yadda.service2.storage.operation;

import pl.edu.sybeto.yadda.service2.ArchiveContentDTO;
import pl.edu.sybeto.yadda.service2.ArchiveObject;

/**
 * Stores a historical version of an object as it is.
 */
public class StoreOperation extends StorageOperation {

    private static final long serialVersionUID = 1L;

    private ArchiveObject<ArchiveContentDTO> archiveObject;

    public StoreOperation(ArchiveObject<ArchiveContentDTO> archiveObject) {
        this.archiveObject = archiveObject;
    }

    public ArchiveObject<ArchiveContentDTO> getArchiveObject() {
        return archiveObject;
    }
}
