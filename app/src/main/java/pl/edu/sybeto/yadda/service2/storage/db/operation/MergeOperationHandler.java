/*
 * Applies a MergeOperation: it writes an object version built elsewhere into the archive with the
 * merged flag set, keeping the incoming id instead of generating one, and then saves its content
 * tree under that id. There are three cases: a brand-new object, an existing object that is still
 * owned, and an existing object that was already merged. For a merged object with changed data, a
 * fresh unmerged version is written before the merged data.
 */
package pl.edu.sybeto.yadda.service2.storage.db.operation;

import pl.edu.sybeto.yadda.service2.ArchiveContentDTO;
import pl.edu.sybeto.yadda.service2.ArchiveObject;
import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service2.YaddaObjectMeta;
import pl.edu.sybeto.yadda.service2.archive.db.DbArchiveObject;
import pl.edu.sybeto.yadda.service2.exception.InvalidDataException;
import pl.edu.sybeto.yadda.service2.exception.NotFoundException;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.storage.operation.MergeOperation;
import pl.edu.sybeto.yadda.service2.storage.operation.StorageOperation;

public class MergeOperationHandler extends DBOperationHandlerBase {

    
    public YaddaObjectID run(StorageOperation op) throws ServiceException {
        MergeOperation o = (MergeOperation) op;

        // Checked before any write, so a null object changes nothing.
        if (o.getNewObject() == null)
            throw new IllegalArgumentException(
                    "Merged object data must not be null");

        return merge(o.getOldObjectId(), o.getNewObject());
    }

    protected YaddaObjectID merge(YaddaObjectID existingObjectId,
            ArchiveObject<ArchiveContentDTO> newObject) throws ServiceException {

        YaddaObjectID objectNewId;
        long objectPk;

        Long objectHistoryPk = null;

        // Without an old id the object must be new; a live row with the same bare id is refused.
        if (existingObjectId == null) {
            // new object

            DbArchiveObject existingObject = archiveDao.getArchiveObjectById(
                    newObject.getId().getId());

            if (existingObject != null)
                throw new InvalidDataException(
                        "Trying to merge an object as new " +
                        "on the archive, but previous version exists.");
            
            objectNewId = newObject.getId();
            // Setting the merged flag makes isOwned false, so a later local save starts a new
            // version line through generateNew.
            YaddaObjectMeta.STATUS newStatus = newObject.getStatus().markMergedFlag();
            // objectHistoryPk stays null here, so every content in the incoming tree must also be
            // new for saveContentRecursive to succeed.
            objectPk = createObject(objectNewId, newStatus, newObject.getTags());
        } else {

            // existing object

            DbArchiveObject existingObject = archiveDao.getArchiveObjectById(
                    existingObjectId);
            if (existingObject == null)
                throw new NotFoundException(existingObjectId.toString(), "ArchiveObject (merged object)");
            objectPk = existingObject.getPk();

            // Owned: the live row is overwritten directly with the incoming id and status, and the
            // merged flag is set.
            if (isOwned(existingObject)) {
                objectNewId = newObject.getId();
                YaddaObjectMeta.STATUS newStatus = newObject.getStatus().markMergedFlag();
                objectHistoryPk = updateObject(existingObject, objectNewId, newStatus,
                        newObject.getTags());
            } else {
                // The row is already merged and carries exactly the incoming id, so nothing is
                // written, including the content.
                if (existingObjectId.equals(newObject.getId())) { // nothing
                                                                  // has
                                                                  // changed
                    return existingObjectId;
                } else {
                    // first store a new unmerged version of the existing
                    // object, then the merged data as its next version
                    objectNewId = verGen.generateNew(existingObject
                            .getId().getId(), existingObject.getId().getDisplayName());
                    // The snapshot pk from this first update is not kept; the content's history is
                    // filed under the second update's snapshot. Example: if generateNew gives X,
                    // the merged data is stored as generateNext(X), and the incoming id is kept as
                    // its alternative id.
                    updateObject(existingObject, objectNewId,
                            existingObject.getStatus().clearMergedFlag(),
                            existingObject.getTags());

                    objectNewId = verGen.generateNext(objectNewId);
                    YaddaObjectID oldId = newObject.getId();
                    objectHistoryPk = updateObject(existingObject, objectNewId,
                            oldId, newObject.getStatus().markMergedFlag(),
                            newObject.getTags());
                }
            }
        }

        // The content tree is stamped with objectNewId's version and branch, under the object's
        // live row.
        saveContentRecursive(objectPk, objectHistoryPk, newObject.getContent(),
                objectNewId);
        return objectNewId;
    }

    public boolean isSupported(StorageOperation o) {
        return o instanceof MergeOperation;
    }
}
