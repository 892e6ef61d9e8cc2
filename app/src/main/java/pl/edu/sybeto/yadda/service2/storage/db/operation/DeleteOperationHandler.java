/*
 * Handles DeleteOperation by marking either a whole object or a single content DELETED, together
 * with its subtree. An object gets its next version directly. A content first touches its parent
 * chain, so that the root object's version moves on and every ancestor gets a snapshot; the
 * content is then deleted under that version.
 */
package pl.edu.sybeto.yadda.service2.storage.db.operation;

import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service2.YaddaObjectMeta;
import pl.edu.sybeto.yadda.service2.archive.db.DbArchiveContent;
import pl.edu.sybeto.yadda.service2.archive.db.DbArchiveObject;
import pl.edu.sybeto.yadda.service2.exception.NotFoundException;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.storage.operation.DeleteOperation;
import pl.edu.sybeto.yadda.service2.storage.operation.StorageOperation;

public class DeleteOperationHandler extends DBOperationHandlerBase {

    public YaddaObjectID run(StorageOperation op) throws ServiceException {

        DeleteOperation o = (DeleteOperation) op;

        // The id is tried as an object first and then as a content; if it matches neither,
        // NotFoundException is raised.
        DbArchiveObject object = archiveDao.getArchiveObjectById(o
                .getObjectId());

        if (object != null)
            return deleteObject(object);

        DbArchiveContent content = archiveDao.getArchiveContentById(o
                .getObjectId(), false);

        if (content == null) throw new NotFoundException(o.getObjectId().toString(), "Object or content");

        return deleteContent(content);
    }

    /**
     * The object is snapshotted and marked DELETED under its next version. Its only child content
     * is then deleted under the object's snapshot pk, so the content snapshots sit beneath the
     * object snapshot.
     */
    protected YaddaObjectID deleteObject(DbArchiveObject object) throws ServiceException {

        // mark the object and its content as deleted
        YaddaObjectID newId = nextVersionNumber(object);
        long historyPk = updateObject(object, newId,
                YaddaObjectMeta.STATUS.DELETED, object.getTags());
        
        DbArchiveContent rootContent = archiveDao.fetchUniqueChildArchiveContent(object.getPk(), false);
        deleteContentRecursive(historyPk, object.getPk(), rootContent.getId().getId(), newId);

        return newId;
    }

    protected YaddaObjectID deleteContent(DbArchiveContent content) throws ServiceException {
        
        // Touching the parent gives the new root version and the parent's snapshot pk, which the
        // deleted subtree is filed under.
        TouchResult result = touchParent(content.getParentPk());

        // The returned id keeps the content's own id and takes the root object's new version and
        // branch.
        YaddaObjectID newContentId = new YaddaObjectID(content.getId().getId(),
                result.rootObjectId.getVersion(),
                result.rootObjectId.getBranch(), content.getId()
                        .getDisplayName());

        deleteContentRecursive(result.historyPk, result.newPk,
                newContentId.getId(), result.rootObjectId);
        
        return newContentId;
    }
    
    /**
     * Tries the pk as a content first and then as an object, as touch(DbArchiveContent) does when
     * walking up.
     */
    protected TouchResult touchParent(long parentPk) {
        DbArchiveContent parentContent = archiveDao.getArchiveContentByPk(
                parentPk, false);
        
        if (parentContent != null)
            return touch(parentContent);
        
        DbArchiveObject object = archiveDao.getArchiveObjectByPk(parentPk);
        if (object == null) 
            throw new IllegalStateException("Parent object doesn't exist");
        return touch(object);
    }

    public boolean isSupported(StorageOperation o) {
        return o instanceof DeleteOperation;
    }
}
