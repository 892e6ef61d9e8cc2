/*
 * Handles SaveOperation for either a whole object or a single content added below an existing
 * parent. Object saves choose their own next version through verGen instead of taking the incoming
 * version, and reset the status to READY. Content saves first touch the parent chain so that the
 * root object gets a new version, and then write the content subtree with that version.
 */
package pl.edu.sybeto.yadda.service2.storage.db.operation;

import pl.edu.sybeto.yadda.service2.ArchiveContentDTO;
import pl.edu.sybeto.yadda.service2.ArchiveObject;
import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service2.YaddaObjectMeta;
import pl.edu.sybeto.yadda.service2.archive.db.DbArchiveContent;
import pl.edu.sybeto.yadda.service2.archive.db.DbArchiveObject;
import pl.edu.sybeto.yadda.service2.exception.InvalidDataException;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.storage.operation.SaveOperation;
import pl.edu.sybeto.yadda.service2.storage.operation.StorageOperation;

public class SaveOperationHandler extends DBOperationHandlerBase {

    public YaddaObjectID run(StorageOperation op) throws ServiceException {
        
        SaveOperation o = (SaveOperation) op;

        // If both an object and a content are set, the object is saved and the content is ignored.
        if (o.getArchiveObject() != null)
            return saveObject(o.getArchiveObject());

        if (o.getArchiveContent() != null) {
            // The parent is found by its id string; its live pk and snapshot pk then become the
            // parent of the new subtree.
            TouchResult result = touchParent(
                    o.getArchiveContent().getParentId().getId());
            
            return saveContentRecursive(result.newPk, result.historyPk,  
                    o.getArchiveContent(), result.rootObjectId);
        }
        else
            throw new IllegalStateException(
                    "Both archiveObject and archiveContent properties of the " +
                    "save operation are null");
    }
    
    /**
     * Same lookup order as DeleteOperationHandler.touchParent, but by id string instead of pk.
     */
    protected TouchResult touchParent(String parentId) {
        DbArchiveContent parentContent = archiveDao.getArchiveContentById(
                parentId, false);
        
        if (parentContent != null)
            return touch(parentContent);
        
        DbArchiveObject object = archiveDao.getArchiveObjectById(parentId);
        if (object == null) 
            throw new IllegalStateException("Parent object doesn't exist");
        return touch(object);
    }

    protected YaddaObjectID saveObject(ArchiveObject<ArchiveContentDTO> object)
            throws ServiceException {

        // find the object
        DbArchiveObject existingObject;
        // A versioned id must match an existing version exactly, or ServiceException is raised. An
        // unversioned id looks up the bare id, and no match there means a new object is created.
        if (object.getId().isVersioned()) {
            existingObject = archiveDao.getArchiveObjectById(object.getId());

            if (existingObject == null)
                throw new ServiceException("Version not found (id=" + object.getId() + ")");
        } else
            existingObject = archiveDao.getArchiveObjectById(object.getId().getId());

        long objectPk;
        Long historyObjectPk = null;
        YaddaObjectID newId;

        if (existingObject == null) {
            // not existing, create it
            newId = verGen.generateNew(object.getId().getId(), object.getId().getDisplayName());
            objectPk = createObject(newId, YaddaObjectMeta.STATUS.READY, object.getTags());
        } else {
            // The status becomes READY whatever it was before.
            newId = nextVersionNumber(existingObject);
            historyObjectPk = updateObject(existingObject, newId, YaddaObjectMeta.STATUS.READY,
                    object.getTags());
            objectPk = existingObject.getPk();

            DbArchiveContent existingContent = archiveDao.fetchUniqueChildArchiveContent(
                    objectPk, false);
            
            // The root content must keep its bare id; the check runs after the object row has been
            // updated.
            if (!object.getContent().getId().getId().equals(
                    existingContent.getId().getId()))
                throw new InvalidDataException(
                        "Changing the id of the object's main content is not allowed");
        }

        // Save the content of the object as its respective child
        saveContentRecursive(objectPk, historyObjectPk, object.getContent(),
                newId);

        return newId;
    }

    public boolean isSupported(StorageOperation o) {
        return o instanceof SaveOperation;
    }
    
}
