/*
 * Records changes to archive objects and their content trees, using two stores with the same
 * interface: archiveDao for the live rows and historyArchiveDao for snapshots of earlier states.
 * Every change first copies the old row into history and then rewrites the live row in place under
 * a new id, so primary keys of live rows never change. The history key each step returns is passed
 * down, so a child's snapshot is filed under its parent's snapshot. saveContentRecursive and
 * deleteContentRecursive walk a content tree from the top down, while touch walks up from a
 * content to its root object and stamps every node on the way with the root's new version. The
 * five setters are marked @Required for Spring wiring.
 */
package pl.edu.sybeto.yadda.service2.storage.db.operation;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.springframework.beans.factory.annotation.Required;

import pl.edu.sybeto.yadda.service2.ArchiveContent;
import pl.edu.sybeto.yadda.service2.ArchiveContentDTO;
import pl.edu.sybeto.yadda.service2.ArchiveContentPart;
import pl.edu.sybeto.yadda.service2.ArchiveContentPartMeta;
import pl.edu.sybeto.yadda.service2.ArchiveObject;
import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service2.YaddaObjectMeta;
import pl.edu.sybeto.yadda.service2.archive.IArchiveClient;
import pl.edu.sybeto.yadda.service2.archive.db.DbArchiveContent;
import pl.edu.sybeto.yadda.service2.archive.db.DbArchiveObject;
import pl.edu.sybeto.yadda.service2.archive.db.IArchiveDao;
import pl.edu.sybeto.yadda.service2.archive.db.IContentPartDao;
import pl.edu.sybeto.yadda.service2.exception.DataAccessException;
import pl.edu.sybeto.yadda.service2.exception.InvalidDataException;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.storage.db.IOperationHandler;
import pl.edu.sybeto.yadda.service2.storage.db.IVersionNumberGenerator;
import pl.edu.sybeto.yadda.service2.tools.CopyUtils;

public abstract class DBOperationHandlerBase implements IOperationHandler {

    /**
     * Used only by savePart, to fetch a part's bytes by reference when the part carries no inline
     * data.
     */
    protected IArchiveClient archiveClient;
    
    /**
     * Live rows, updated in place; historyArchiveDao receives a copy of each row just before it is
     * overwritten.
     */
    protected IArchiveDao archiveDao;
    protected IArchiveDao historyArchiveDao;
    
    protected IContentPartDao contentPartDao;
    
    /**
     * Source of new ids, used by nextVersionNumber and directly by the subclasses.
     */
    protected IVersionNumberGenerator verGen; 

    /**
     * Writes a content DTO and its whole subtree under parentPk. Each node keeps its own id and
     * display name but takes newRootId's version and branch. historyParentPk is the parent's
     * snapshot row and is null when the parent was just created; that is only allowed when this
     * content is new as well. Returns the id given to the top node.
     */
    protected YaddaObjectID saveContentRecursive(long parentPk,
            Long historyParentPk, ArchiveContentDTO newContent,
            YaddaObjectID newRootId) throws ServiceException {

        DbArchiveContent existingContent = archiveDao.getArchiveContentById(
                newContent.getId().getId(), false);

        long contentPk;
        Long historyContentPk = null;
        YaddaObjectID newId = new YaddaObjectID(newContent.getId().getId(),
                newRootId.getVersion(), newRootId.getBranch(), newContent
                        .getId().getDisplayName());

        // No live row with this bare id yet, so the content is inserted and no snapshot is
        // written.
        if (existingContent == null) {
            // inserting new content
            contentPk = createContent(parentPk, newId,
                    YaddaObjectMeta.STATUS.READY, newContent.getTags(),
                    newContent.getFormat());
        } else if (historyParentPk == null){
            // An existing content whose parent has no snapshot row has nowhere to file its own
            // snapshot, so this combination is refused.
            throw new IllegalStateException();
        } else {
            // updating existing content
            contentPk = existingContent.getPk();
            // The returned snapshot pk becomes the history parent for every child written or
            // deleted below.
            historyContentPk = updateContent(historyParentPk, existingContent,
                    newId, YaddaObjectMeta.STATUS.READY, newContent.getTags(),
                    newContent.getFormat());

            // remove all recent, unversioned children that are not updated
            // the rest is updated through recursive saveContent call
            Set<String> childrenToDelete = new HashSet<String>();
            // Example: existing unversioned children {a, b, c} and new {b, d} leave {a, c} to
            // delete; b is updated and d inserted by the recursive calls further down.
            childrenToDelete.addAll(existingContent.getUnversionedChildrenIds());
            childrenToDelete.removeAll(newContent.getUnversionedChildrenIds());
            
            for (String childId: childrenToDelete) {
                deleteContentRecursive(historyContentPk, contentPk, childId,
                        newRootId);
            }

            // remove the old parts
            for (ArchiveContentPartMeta part : contentPartDao
                    .fetchArchiveContentParts(existingContent.getPk())) {
                // All old parts are dropped before the DTO's parts are written, so afterwards the
                // content holds exactly the parts listed in the DTO.
                contentPartDao.remove(part.getId());
            }
        }

        // save the parts of the new content
        for (ArchiveContentPartMeta part : newContent.getParts()) {
            // Only full ArchiveContentPart objects carry inline data or a reference that savePart
            // can write; bare metadata raises InvalidDataException.
            if (!(part instanceof ArchiveContentPart))
                throw new InvalidDataException(
                        "Part is not ArchiveContentPart type");
            savePart((ArchiveContentPart) part, contentPk);
        }

        // update or create the children
        for (ArchiveContentDTO child : newContent.getChildren()) {
            // For a content inserted above, historyContentPk is still null, so any child of it
            // that already exists reaches the IllegalStateException.
            saveContentRecursive(contentPk, historyContentPk, child, newRootId);
        }

        return newId;
    }

    /**
     * Removes a content and all its children by updating its state to "DELETED"
     * and removing its parts.
     * 
     * @param historyParentPk
     * @param parentPk
     * @param id
     * @param newRootId Root object's version number.
     * @throws ServiceException
     */
    protected void deleteContentRecursive(long historyParentPk, long parentPk, 
            String id, YaddaObjectID newRootId)
            throws ServiceException {
        // The new id keeps the content's own id and display name and takes the root's version and
        // branch.
        DbArchiveContent content = archiveDao.getArchiveContentById(id, true);
        YaddaObjectID newId = new YaddaObjectID(content.getId().getId(),
                newRootId.getVersion(), newRootId.getBranch(), content.getId()
                        .getDisplayName());
        
        // The snapshot is written before the state changes to DELETED, and its pk is passed to the
        // children so the deleted subtree is mirrored in history.
        long historyPk = updateContentState(historyParentPk, content, newId,
                YaddaObjectMeta.STATUS.DELETED);

        // Depth-first: all descendants are marked before this content's parts are removed.
        for (YaddaObjectID childId : content.getChildrenIds()) {
            deleteContentRecursive(historyPk, content.getPk(),
                    childId.getId(), newRootId);
        }

        // The row itself stays, with status DELETED; only its parts are removed.
        for (ArchiveContentPartMeta part : contentPartDao
                .fetchArchiveContentParts(content.getPk())) {
            contentPartDao.remove(part.getId());
        }
    }

    /**
     * The part row is created first, and its output stream is then filled. Inline data takes
     * priority; otherwise the bytes are fetched from archiveClient by reference and copied in 256
     * * 1024 = 262144-byte chunks.
     */
    protected void savePart(ArchiveContentPart part, long ownerPk) 
        throws ServiceException {
        int BUFFER_SIZE = 256 * 1024;
        contentPartDao.create(part.getId(), ownerPk, part.getType());
        try {
            OutputStream os = contentPartDao.getOutputStream(part.getId());
            try {
                if (part.getData() != null)
                    os.write(part.getData());
                else {
                    InputStream is = archiveClient.getData(part.getReference());
                    try {
                        CopyUtils.copy(is, os, BUFFER_SIZE);
                    } finally {
                        // The nested finally blocks close the input before the output and close
                        // the output even when the copy fails; any IOException is rethrown as
                        // DataAccessException.
                        is.close();
                    }
                }
            } finally {
                os.close();
            }
        } catch (IOException e) {
            throw new DataAccessException(e);
        }
    }
    
    /**
     * Result of touching a node. rootObjectId is the node's new id, which for contents carries the
     * root object's version and branch. historyPk is the snapshot written for the node, and newPk
     * is its live pk, which stays the same because rows are updated in place.
     */
    public class TouchResult {
        public YaddaObjectID rootObjectId;
        public long historyPk;
        public long newPk;
        
        public TouchResult(YaddaObjectID rootObjectId, long historyPk,
                long newPk) {
            this.rootObjectId = rootObjectId;
            this.historyPk = historyPk;
            this.newPk = newPk;
        }
    }
    
    /**
     * Recurses up to the root object first, so the new version is chosen at the top. On the way
     * back down, each content gets a snapshot under its parent's snapshot and a new id with the
     * root's version, while its status is kept. Example: object O, content A under O, content B
     * under A; touch(B) calls touch(A), which calls touch(O) and gets version v; A and then B are
     * restamped with v.
     */
    protected TouchResult touch(DbArchiveContent content) {
        TouchResult result;
        DbArchiveContent parentContent = archiveDao.getArchiveContentByPk(
                content.getParentPk(), false);
        
        if (parentContent != null) {
            result = touch(parentContent);
        } else {
            DbArchiveObject parentObject = archiveDao.getArchiveObjectByPk(
                    content.getParentPk());
            // The parent pk names neither a content nor an object.
            if (parentObject == null) throw 
                    new IllegalStateException("Parent object doesn't exist");
            result = touch(parentObject);
        }
        
        YaddaObjectID newId = new YaddaObjectID(content.getId().getId(),
                result.rootObjectId.getVersion(),
                result.rootObjectId.getBranch(),
                content.getId().getDisplayName());
        
        // updateState changes only the id, alternative id, timestamp and status; tags, format and
        // parts are left as they are.
        long historyPk = updateContentState(result.historyPk, content, newId, 
                content.getStatus()); 
        
        return new TouchResult(newId, historyPk, content.getPk());
    }
    
    /**
     * Touches an archive object by creating a new history row, giving it
     * a new version number and clearing its merged flag.
     * 
     * @param object
     * @return
     */
    protected TouchResult touch(DbArchiveObject object) {
        YaddaObjectID newId = nextVersionNumber(object);
        // With the merged flag cleared, isOwned becomes true, so later calls to nextVersionNumber
        // continue this version line with generateNext.
        YaddaObjectMeta.STATUS newStatus = object.getStatus().clearMergedFlag();

        long historyPk = updateObject(object, newId, newStatus, object.getTags());
      
        return new TouchResult(newId, historyPk, object.getPk());
    }

    /**
     * Builds a fresh object row stamped with the current time and returns its pk. No snapshot is
     * written, so callers pass a null history pk to its content.
     */
    protected long createObject(YaddaObjectID newId, YaddaObjectMeta.STATUS newStatus, String[] tags) {
        @SuppressWarnings("unchecked")
        ArchiveObject<ArchiveContent> object = 
            (ArchiveObject<ArchiveContent>)new ArchiveObject();
        object.setStatus(newStatus);
        object.setTimestamp(new Date());
        object.setId(newId);
        object.setTags(tags);
        return archiveDao.saveObject(object);
    }

    /**
     * Inserts a new content row under parentPk and returns its pk; like createObject, it writes
     * nothing to history.
     */
    protected long createContent(long parentPk, YaddaObjectID newId,
            YaddaObjectMeta.STATUS newStatus, String[] tags, String format) {
        ArchiveContent content = new ArchiveContent();
        content.setStatus(newStatus);
        content.setTimestamp(new Date());
        content.setId(newId);
        content.setTags(tags);
        content.setFormat(format);
        return archiveDao.saveContent(content, parentPk);
    }

    protected long updateObject(DbArchiveObject oldObject, YaddaObjectID newId,
            YaddaObjectMeta.STATUS newStatus, String[] newTags) {
        // Keeps the object's current id as the alternative id.
        return updateObject(oldObject, newId, oldObject.getId(), newStatus, newTags);
    }
    
    /**
     * The old row is copied to history before the live row is overwritten. The live row keeps its
     * pk, so contents stay attached to it. Returns the snapshot pk, for the children's snapshots.
     */
    protected long updateObject(DbArchiveObject oldObject, YaddaObjectID newId,
            YaddaObjectID oldId, YaddaObjectMeta.STATUS newStatus, String[] newTags) {
            
        long historyObjectPk = historyArchiveDao.saveObject(oldObject);
        
        DbArchiveObject newObject = new DbArchiveObject();
        newObject.setStatus(newStatus);
        newObject.setTimestamp(new Date());
        // Records an earlier id alongside the new one: the row's previous id, or the id the caller
        // passes.
        newObject.setAlternativeId(oldId);
        newObject.setId(newId);
        newObject.setTags(newTags);
        newObject.setPk(oldObject.getPk());

        archiveDao.updateObject(newObject);
        return historyObjectPk;
    }

    /**
     * Same snapshot-then-overwrite order as updateObject. parentPk is copied from the old row so
     * the content stays in the same place in the tree, and the old id becomes the alternative id.
     */
    protected long updateContent(long historyParentPk,
            DbArchiveContent oldContent,
            YaddaObjectID newId, YaddaObjectMeta.STATUS newStatus,
            String[] newTags, String newFormat) {

        long historyPk = historyArchiveDao.saveContent(oldContent,
                historyParentPk);

        DbArchiveContent newContent = new DbArchiveContent();
        newContent.setStatus(newStatus);
        newContent.setTimestamp(new Date());
        newContent.setAlternativeId(oldContent.getId());
        newContent.setId(newId);
        newContent.setPk(oldContent.getPk());
        newContent.setParentPk(oldContent.getParentPk());
        newContent.setFormat(newFormat);
        newContent.setTags(newTags);
        archiveDao.updateContent(newContent);
        
        return historyPk;
    }
    
    /**
     * A lighter update than updateContent: tags and format are left untouched, and the old row is
     * still snapshotted first.
     */
    protected long updateContentState(long historyParentPk,
            DbArchiveContent oldContent, YaddaObjectID newId, 
            YaddaObjectMeta.STATUS newStatus) {
        long historyPk = historyArchiveDao.saveContent(oldContent,
                historyParentPk);
        archiveDao.updateState(oldContent.getPk(), newId, oldContent.getId(),
                new Date(), newStatus);
        return historyPk;
    }
    
    /**
     * For an owned object (merged flag clear), generateNext continues from its full id. For a
     * merged object, generateNew starts a new version line from the bare id and display name.
     */
    protected YaddaObjectID nextVersionNumber(YaddaObjectMeta obj) {
        return isOwned(obj) ? verGen.generateNext(obj.getId()) : verGen.generateNew(obj
                .getId().getId(), obj.getId().getDisplayName());
    }
    
    /**
     * Ownership is defined only by the merged flag being clear.
     */
    protected boolean isOwned(YaddaObjectMeta meta) {
        return !meta.getStatus().isMerged();
    }

    @Required
    public void setArchiveDao(IArchiveDao archiveDao) {
        this.archiveDao = archiveDao;
    }

    @Required
    public void setArchiveClient(IArchiveClient archiveClient) {
        this.archiveClient = archiveClient;
    }

    @Required
    public void setContentPartDao(IContentPartDao contentPartDao) {
        this.contentPartDao = contentPartDao;
    }

    @Required
    public void setVersionNumberGenerator(IVersionNumberGenerator versionNumberGenerator) {
        this.verGen = versionNumberGenerator;
    }

    @Required
    public void setHistoryArchiveDao(IArchiveDao historyArchiveDao) {
        this.historyArchiveDao = historyArchiveDao;
    }
}
