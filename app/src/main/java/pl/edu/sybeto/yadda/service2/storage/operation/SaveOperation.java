/*
 * Carries either a whole archive object or a single content to be saved. Each argument constructor
 * fills exactly one of the two fields and leaves the other null.
 */
package pl.edu.sybeto.yadda.service2.storage.operation;

import pl.edu.sybeto.yadda.service2.ArchiveContentDTO;
import pl.edu.sybeto.yadda.service2.ArchiveObject;

/**
 * Saves a new version of a whole object, or of one content under its parent.
 */
public class SaveOperation extends StorageOperation {

    private static final long serialVersionUID = 1L;

    /**
     * A reader tells the two kinds apart by which getter returns non-null.
     */
    private ArchiveObject<ArchiveContentDTO> archiveObject;
    private ArchiveContentDTO archiveContent;

    /**
     * Leaves both fields null.
     */
    public SaveOperation() {
    }

    public SaveOperation(ArchiveObject<ArchiveContentDTO> archiveObject) {
        this.archiveObject = archiveObject;
    }

    public SaveOperation(ArchiveContentDTO archiveContent) {
        this.archiveContent = archiveContent;
    }

    public ArchiveObject<ArchiveContentDTO> getArchiveObject() {
        return archiveObject;
    }

    public ArchiveContentDTO getArchiveContent() {
        return archiveContent;
    }
}
