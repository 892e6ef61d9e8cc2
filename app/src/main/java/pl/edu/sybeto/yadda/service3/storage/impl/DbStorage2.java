/*
 * Runs batches of save and delete operations against the archive DAO and the content part DAO,
 * inside Spring transactions. batch picks the mode, inTransaction dispatches each operation to
 * save or delete and wraps every failure in an IllegalStateException, and error turns that wrapper
 * back into a YaddaError. save finds the stored object by path or id and either creates it at
 * version 1 or writes a new version, then updates its tags and parts. delete writes a new deleted
 * version, recursing into children when cascading. The three setters must be called before batch.
 */
package pl.edu.sybeto.yadda.service3.storage.impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionTemplate;

import pl.edu.sybeto.yadda.service2.ArchiveContentPartFacade;
import pl.edu.sybeto.yadda.service2.ArchiveContentPartMeta;
import pl.edu.sybeto.yadda.service2.YaddaError;
import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service2.YaddaObjectMeta;
import pl.edu.sybeto.yadda.service2.common.ObjectResponse;
import pl.edu.sybeto.yadda.service2.exception.NotFoundException;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.storage.IStorage;
import pl.edu.sybeto.yadda.service2.storage.operation.DeleteOperation;
import pl.edu.sybeto.yadda.service2.storage.operation.StorageOperation;
import pl.edu.sybeto.yadda.service3.ArchiveObject2Meta;
import pl.edu.sybeto.yadda.service3.ArchiveObjectFacade;
import pl.edu.sybeto.yadda.service3.ArchiveObjectPath;
import pl.edu.sybeto.yadda.service3.archive.db.DbArchiveObject2Meta;
import pl.edu.sybeto.yadda.service3.archive.db.IArchiveDao2;
import pl.edu.sybeto.yadda.service3.archive.db.IContentPartDao2;
import pl.edu.sybeto.yadda.service3.storage.BatchRequest;
import pl.edu.sybeto.yadda.service3.storage.IStorage2;
import pl.edu.sybeto.yadda.service3.storage.operation.Save2Operation;

/**
 * The storage service of the hierarchical archive over its database and content store. A save
 * at a path ("yar://ROOT/NAME/...") creates the object there (under the object at the parent
 * path) or makes a new version of the one there (versions 1, 2, ...; the alternative id is the
 * version before); a save without a path does the same by the object's id, a new object going
 * under its parent id with its relation name (or becoming a root); a delete marks the object (and, with CASCADE_DELETE, its children) deleted.
 * A TRANSACTIONAL batch runs in one transaction; an INDEPENDENT one runs each operation on its
 * own and reports the first failure.
 */
public class DbStorage2 implements IStorage2 {

    public static final String ERROR_CODE = "STORAGE_ERROR";
    public static final String DEFAULT_BRANCH = "main";

    private IArchiveDao2 archiveDao;
    private IContentPartDao2 contentPartDao;
    private TransactionTemplate transactionTemplate;

    /**
     * In INDEPENDENT mode each operation gets its own transaction, so a failure rolls back only
     * that one. For three operations where the second fails, the result is [id1, null, id3] and
     * the error is the second's; only the first error is kept even when several fail.
     */
    public ObjectResponse<List<YaddaObjectID>> batch(BatchRequest request) {
        if (request.getMode() == IStorage.EXECUTION_MODE.INDEPENDENT) {
            List<YaddaObjectID> result = new ArrayList<YaddaObjectID>();
            YaddaError error = null;
            for (StorageOperation operation : request.getOperations()) {
                try {
                    result.add(inTransaction(Collections.singletonList(operation)).get(0));
                } catch (RuntimeException e) {
                    result.add(null);
                    error = error != null ? error : error(e);
                }
            }
            ObjectResponse<List<YaddaObjectID>> response = new ObjectResponse<List<YaddaObjectID>>(result);
            response.setError(error);
            return response;
        }
        // In TRANSACTIONAL mode the exception thrown out of the callback rolls back the whole
        // batch, so the response carries the error and no ids.
        try {
            return new ObjectResponse<List<YaddaObjectID>>(inTransaction(request.getOperations()));
        } catch (RuntimeException e) {
            return new ObjectResponse<List<YaddaObjectID>>(error(e));
        }
    }

    /**
     * inTransaction wraps each failure, so one level down lies the exception that was actually
     * thrown; a NotFoundException keeps its own error code and anything else gets STORAGE_ERROR.
     * Without a cause, or when the cause is not an Exception, e itself is used.
     */
    private static YaddaError error(RuntimeException e) {
        Throwable cause = e.getCause() != null ? e.getCause() : e;
        String code = cause instanceof NotFoundException ? NotFoundException.ERROR_CODE : ERROR_CODE;
        return new YaddaError(code, cause.getMessage(), cause instanceof Exception ? (Exception) cause : e);
    }

    /**
     * TransactionCallback cannot throw checked exceptions, so every failure, checked or not,
     * leaves as an IllegalStateException with the original as its cause, and TransactionTemplate
     * rolls back on that runtime exception. The ids are added in the order of the operations.
     */
    private List<YaddaObjectID> inTransaction(final List<StorageOperation> operations) {
        return transactionTemplate.execute(new TransactionCallback<List<YaddaObjectID>>() {
            public List<YaddaObjectID> doInTransaction(TransactionStatus status) {
                List<YaddaObjectID> result = new ArrayList<YaddaObjectID>();
                try {
                    for (StorageOperation operation : operations) {
                        if (operation instanceof Save2Operation) {
                            result.add(save((Save2Operation) operation));
                        } else if (operation instanceof DeleteOperation) {
                            result.add(delete((DeleteOperation) operation));
                        } else {
                            // Any operation other than Save2Operation and DeleteOperation fails
                            // the whole batch, or in INDEPENDENT mode only itself.
                            throw new ServiceException("Unsupported storage operation " + operation.getClass().getName());
                        }
                    }
                } catch (ServiceException e) {
                    throw new IllegalStateException(e.getMessage(), e);
                } catch (Exception e) {
                    throw new IllegalStateException(e.getMessage(), e);
                }
                return result;
            }
        });
    }

    /**
     * Returns the first primary key indexed at the path, or null when there is none. The flag goes
     * to the DAO as given: save looks up the target with false and the parent with true.
     */
    private Long pkAt(ArchiveObjectPath path, boolean skipDeleted) {
        List<Long> pks = archiveDao.retrieveIndexEntries(path, skipDeleted);
        return pks.isEmpty() ? null : pks.get(0);
    }

    protected YaddaObjectID save(Save2Operation operation) throws Exception {
        ArchiveObjectPath path = operation.getPath() == null ? null : ArchiveObjectPath.decode(operation.getPath());
        ArchiveObjectFacade object = operation.getObject();
        ArchiveObject2Meta meta = new ArchiveObject2Meta();
        meta.setType(object.getType());
        meta.setStructureType(object.getStructureType());
        // A missing or deleted status becomes READY, so a save that finds a deleted object stores
        // the new version as ready.
        meta.setStatus(object.getStatus() == null || object.getStatus().isDeleted() ? YaddaObjectMeta.STATUS.READY
                : object.getStatus());
        meta.setTimestamp(new Date());
        Long pk;
        if (path != null) {
            pk = pkAt(path, false);
        } else {
            DbArchiveObject2Meta old = object.getId() == null ? null : archiveDao.readObject(object.getId().getId(), false, true);
            pk = old == null ? null : old.getPk();
        }
        if (pk == null) {
            // The id comes from the given object id; failing that, for a path with no entries (the
            // root itself), from the path's root id; otherwise from a random UUID. A save at root
            // R with no entries and no id creates object R, version 1, branch main.
            YaddaObjectID given = object.getId() != null ? object.getId() : new YaddaObjectID(null, null, null);
            String id = given.getId() != null ? given.getId()
                    : path != null && path.getPath().length == 0 ? path.getRootId().getId() : UUID.randomUUID().toString();
            meta.setId(new YaddaObjectID(id, "1", given.getBranch() != null ? given.getBranch() : DEFAULT_BRANCH,
                    given.getDisplayName()));
            // a new object is its own alternative
            meta.setAlternativeId(meta.getId());
            Long parentPk = null;
            String relation = null;
            List<ArchiveObjectPath> paths = new ArrayList<ArchiveObjectPath>();
            if (path != null) {
                String[] entries = path.getPath();
                if (entries.length > 0) {
                    // For entries [a, b] the parent is looked up at the root plus [a], with the
                    // flag that skips deleted objects, and the relation name is b; a missing
                    // parent fails the save with NotFoundException.
                    parentPk = pkAt(new ArchiveObjectPath(path.getRootId(), Arrays.copyOf(entries, entries.length - 1)), true);
                    if (parentPk == null) {
                        throw new NotFoundException("No parent object for " + operation.getPath());
                    }
                    relation = entries[entries.length - 1];
                }
                paths.add(path);
            } else if (object.getParentId() == null) {
                paths.add(new ArchiveObjectPath(new YaddaObjectID(id)));
            } else {
                YaddaObjectID parentId = object.getParentId();
                DbArchiveObject2Meta parent = parentId.isVersioned() ? archiveDao.readObject(parentId, true)
                        : archiveDao.readObject(parentId.getId(), false, false);
                if (parent == null) {
                    throw new NotFoundException("No parent object " + parentId);
                }
                parentPk = parent.getPk();
                relation = object.getParentRelationName();
                // The new object is indexed under each path of its parent extended by the relation
                // name, so a parent reachable by two paths gives the child two index entries.
                for (String parentPath : archiveDao.retrievePathsFromIndex(parentPk)) {
                    paths.add(ArchiveObjectPath.decode(ArchiveObjectPath.SCHEME + "://" + parentPath + "/" + relation));
                }
            }
            // A path without entries, or a save with neither path nor parent id, leaves no parent
            // key, and a root object is created.
            if (parentPk == null) {
                pk = archiveDao.createRootObject(meta);
            } else {
                // Without a given position the child goes after the existing children of the same
                // relation; with two children named chapter, a new chapter gets position 3.
                meta.setParentRelationName(relation);
                // positions count from 1 within each relation name
                meta.setParentPosition(object.getParentPosition() != null ? object.getParentPosition()
                        : archiveDao.readChildrenPks(parentPk, relation, false).size() + 1);
                pk = archiveDao.createObject(parentPk, meta);
            }
            for (ArchiveObjectPath objectPath : paths) {
                archiveDao.createIndexEntry(objectPath, pk);
            }
        } else {
            // For an existing object the id, branch and display name are kept, the version becomes
            // the next one, and the previous id becomes the alternative id; from version 2 the new
            // metadata has version 3 and alternative id version 2.
            DbArchiveObject2Meta old = archiveDao.readObject(pk, false, true);
            meta.setId(new YaddaObjectID(old.getId().getId(), nextVersion(old.getId().getVersion()),
                    old.getId().getBranch(), old.getId().getDisplayName()));
            meta.setAlternativeId(old.getId());
            archiveDao.updateMeta(pk, meta);
            // The index entry is updated with false, the flag that delete passes as true.
            archiveDao.updateIndexEntry(pk, false);
        }
        // Only tags not already stored are added, and the set also drops duplicates within the
        // object's own tags. Removed tags go to dropTags after the add, so a tag that is both
        // given and removed is handled by dropTags last.
        Set<String> tags = new HashSet<String>(Arrays.asList(archiveDao.readTags(pk)));
        List<String> newTags = new ArrayList<String>();
        for (String tag : object.getTags()) {
            if (tags.add(tag)) {
                newTags.add(tag);
            }
        }
        archiveDao.addTags(pk, newTags.toArray(new String[newTags.size()]));
        if (operation.getRemovedTags() != null) {
            archiveDao.dropTags(pk, operation.getRemovedTags());
        }
        // Named parts are removed before the new data is written, so a type that is both removed
        // and given ends with the new data.
        if (operation.getRemovedParts() != null) {
            for (String type : operation.getRemovedParts()) {
                removePart(pk, type);
            }
        }
        // Each new part replaces the stored part of its type under a fresh part id. It is created
        // with the MIME type of the object's part of that type (null when the object has none),
        // written whole from offset 0, committed, then bound to the object. Types with no data in
        // the operation keep their stored parts.
        for (Map.Entry<String, byte[]> data : operation.getPartData().entrySet()) {
            removePart(pk, data.getKey());
            ArchiveContentPartFacade part = object.getPart(data.getKey());
            String partId = UUID.randomUUID().toString();
            String handler = contentPartDao.create(partId, data.getKey(), part == null ? null : part.getMime());
            contentPartDao.write(handler, 0, data.getValue(), 0, data.getValue().length);
            contentPartDao.commit(handler);
            contentPartDao.bindPart(partId, pk);
        }
        return meta.getId();
    }

    /**
     * Does nothing when the object has no part of that type.
     */
    private void removePart(long pk, String type) throws ServiceException {
        ArchiveContentPartMeta part = contentPartDao.getPartOfObject(pk, type);
        if (part != null) {
            contentPartDao.remove(part.getId());
        }
    }

    /**
     * Numeric versions count up, so 3 gives 4; a version that Long.parseLong rejects, null
     * included, restarts at 1.
     */
    private static String nextVersion(String version) {
        try {
            return String.valueOf(Long.parseLong(version) + 1);
        } catch (NumberFormatException e) {
            return "1";
        }
    }

    /**
     * A versioned id reads that version and an unversioned one reads the current version; when no
     * object is found, the delete fails with NotFoundException.
     */
    protected YaddaObjectID delete(DeleteOperation operation) throws Exception {
        YaddaObjectID id = operation.getObjectId();
        DbArchiveObject2Meta old = id.isVersioned() ? archiveDao.readObject(id, true)
                : archiveDao.readObject(id.getId(), false, true);
        if (old == null) {
            throw new NotFoundException(String.valueOf(id));
        }
        return delete(old, operation.getPolicy());
    }

    private YaddaObjectID delete(DbArchiveObject2Meta old, DeleteOperation.DeletePolicy policy) throws Exception {
        // Children are handled first. Without CASCADE_DELETE the first child found fails the
        // delete before anything is written; with it, each descendant gets its deleted version,
        // depth first, before its parent does.
        for (List<YaddaObjectID> children : archiveDao.readChildren(old.getPk(), true).values()) {
            for (YaddaObjectID child : children) {
                if (policy != DeleteOperation.DeletePolicy.CASCADE_DELETE) {
                    throw new ServiceException("Object " + old.getId() + " has children");
                }
                delete(archiveDao.readObject(child, true), policy);
            }
        }
        // A delete is a new version: the next version number, the previous id as alternative id,
        // the same type and structure type, and status MERGED_DELETED for a merged object and
        // DELETED otherwise. Only the top object's new id is returned.
        ArchiveObject2Meta meta = new ArchiveObject2Meta();
        meta.setId(new YaddaObjectID(old.getId().getId(), nextVersion(old.getId().getVersion()),
                old.getId().getBranch(), old.getId().getDisplayName()));
        meta.setAlternativeId(old.getId());
        meta.setStatus(old.getStatus().isMerged() ? YaddaObjectMeta.STATUS.MERGED_DELETED : YaddaObjectMeta.STATUS.DELETED);
        meta.setTimestamp(new Date());
        meta.setType(old.getType());
        meta.setStructureType(old.getStructureType());
        archiveDao.updateMeta(old.getPk(), meta);
        archiveDao.updateIndexEntry(old.getPk(), true);
        return meta.getId();
    }

    public void setArchiveDao(IArchiveDao2 archiveDao) {
        this.archiveDao = archiveDao;
    }

    public void setContentPartDao(IContentPartDao2 contentPartDao) {
        this.contentPartDao = contentPartDao;
    }

    /**
     * The template is built here, so this setter must run before batch.
     */
    public void setTransactionManager(PlatformTransactionManager transactionManager) {
        this.transactionTemplate = new TransactionTemplate(transactionManager);
    }
}
