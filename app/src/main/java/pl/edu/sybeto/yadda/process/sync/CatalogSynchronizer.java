/*
 * Copies the objects that changed in a source catalog since a date into a target catalog. It reads
 * the changed records first and registers each with a history. For each record it compares the
 * target's current version through that history, then saves, merges, skips or records a conflict.
 * The history is built anew for each call to synchronize and is stored when the run ends, even
 * after a failure.
 */
package pl.edu.sybeto.yadda.process.sync;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import pl.edu.sybeto.yadda.service2.CatalogObject;
import pl.edu.sybeto.yadda.service2.CatalogObjectMeta;
import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service2.catalog.CatalogException;
import pl.edu.sybeto.yadda.service2.catalog.CountingIterator;
import pl.edu.sybeto.yadda.service2.catalog.ICatalogFacade;
import pl.edu.sybeto.yadda.service2.editor.EditorException;
import pl.edu.sybeto.yadda.service2.editor.IEditorFacade;

/**
 * Synchronizes the objects of a source catalog into a target catalog, written through the
 * target's editor. Unrelated versions go to the conflict resolver, when one is set.
 */
public class CatalogSynchronizer<T> extends AbstractSynchronizer<CatalogObjectMeta, CatalogObject<T>> {

    /** A catalog object: its metadata, and the object read from its catalog when first needed. */
    public class Resource implements IResource<CatalogObjectMeta, CatalogObject<T>> {

        private final CatalogObjectMeta meta;
        private final ICatalogFacade<T> catalog;
        /**
         * Cached after the first successful read, so resolver, save and merge share one fetched
         * object.
         */
        private CatalogObject<T> data;

        public Resource(CatalogObjectMeta meta, ICatalogFacade<T> catalog) {
            this.meta = meta;
            this.catalog = catalog;
        }

        public CatalogObject<T> data() throws SynchronizationException {
            try {
                // A resource with no metadata stands for an object missing from the target; its
                // data is always null.
                if (data == null && meta != null) {
                    data = catalog.getObject(meta.getId());
                }
            } catch (CatalogException e) {
                throw new SynchronizationException(e);
            }
            return data;
        }

        public CatalogObjectMeta meta() {
            return meta;
        }
    }

    protected ICatalogFacade<T> source;
    protected IEditorFacade<T> target;
    protected ICatalogFacade<T> targetCatalog;
    /**
     * Optional; with none set, every conflict is just recorded in the report.
     */
    protected IConflictResolver<IResource<CatalogObjectMeta, CatalogObject<T>>> cr;
    /**
     * Built lazily by history() and dropped at the start of each run.
     */
    protected SimpleHistoryProcessor history;

    public CatalogSynchronizer(ICatalogFacade<T> source, IEditorFacade<T> target, ICatalogFacade<T> targetCatalog) {
        this.source = source;
        this.target = target;
        this.targetCatalog = targetCatalog;
    }

    public void setSource(ICatalogFacade<T> source) {
        this.source = source;
    }

    public void setTarget(IEditorFacade<T> target) {
        this.target = target;
    }

    public void setTargetCatalog(ICatalogFacade<T> targetCatalog) {
        this.targetCatalog = targetCatalog;
    }

    public void setConflictResolver(IConflictResolver<IResource<CatalogObjectMeta, CatalogObject<T>>> cr) {
        this.cr = cr;
    }

    /** The history of this run: looked up in the source, then the target; stored through the target editor. */
    protected SimpleHistoryProcessor history() {
        if (history == null) {
            // Records are looked up in the source before the target, and the history is written
            // through the target editor.
            history = new SimpleHistoryProcessor(target);
            Collection<ICatalogFacade<?>> sources = new ArrayList<ICatalogFacade<?>>();
            sources.add(source);
            sources.add(targetCatalog);
            history.setSources(sources);
        }
        return history;
    }

    @Override
    public synchronized Report synchronize(Date from) throws SynchronizationException {
        // Clears the previous run's history, so records registered then are neither reused nor
        // flushed again.
        history = null;
        return super.synchronize(from);
    }

    @Override
    protected boolean synchronize(CatalogObjectMeta meta) {
        try {
            CatalogObjectMeta current = targetCatalog.getObjectMetadata(new YaddaObjectID(meta.getId().getId()));
            Resource sourceResource = new Resource(meta, source);
            // A record with no counterpart in the target is new there. If it is already deleted,
            // there is nothing to copy, and it still counts as synchronized.
            if (current == null) {
                if (meta.getStatus() != null && meta.getStatus().isDeleted()) {
                    return true;
                }
                return save(sourceResource, new Resource(null, targetCatalog));
            }
            // SAME or FIRST means the target already holds this version or a newer one. SECOND
            // means the target's version is older, so the source's is merged over it. NONE is a
            // conflict.
            switch (history().ancestor(meta, current)) {
                case SAME:
                case FIRST:
                    return true;
                case SECOND:
                    return merge(sourceResource, new Resource(current, targetCatalog));
                default:
                    // Returns false even when the resolver settles the conflict, so the record
                    // counts as failed.
                    registerConflict(sourceResource, new Resource(current, targetCatalog));
                    return false;
            }
        } catch (SynchronizationException e) {
            // A wrapped exception reports its cause's message rather than its own.
            report.error(e.getCause() != null ? e.getCause().getMessage() : e.getMessage());
            return false;
        } catch (CatalogException e) {
            report.error(e.getMessage());
            return false;
        }
    }

    /** A resolver's choice of the source version is written; any other outcome stays a conflict. */
    @Override
    protected void registerConflict(IResource<CatalogObjectMeta, CatalogObject<T>> sourceResource,
            IResource<CatalogObjectMeta, CatalogObject<T>> targetResource) {
        if (cr != null) {
            try {
                IResource<CatalogObjectMeta, CatalogObject<T>> kept = cr.resolve(sourceResource, targetResource);
                // Identity comparison: only the exact objects passed in count as a choice. Keeping
                // the target writes nothing. Keeping the source counts only if the save succeeds.
                // A null result, any other object, or a failed save is recorded as a conflict.
                if (kept == targetResource || (kept == sourceResource && save(sourceResource, targetResource))) {
                    return;
                }
            } catch (SynchronizationException e) {
                report.error(e.getCause() != null ? e.getCause().getMessage() : e.getMessage());
            }
        }
        super.registerConflict(sourceResource, targetResource);
    }

    @Override
    protected boolean merge(IResource<CatalogObjectMeta, CatalogObject<T>> newResource,
            IResource<CatalogObjectMeta, CatalogObject<T>> oldResource) throws SynchronizationException {
        try {
            CatalogObjectMeta meta = newResource.meta();
            if (meta.getStatus() != null && meta.getStatus().isDeleted()) {
                // A deleted source record removes the target's object under its own id, and no
                // data is read.
                target.delete(oldResource.meta().getId());
                return true;
            }
            CatalogObject<T> data = newResource.data();
            // A record whose object cannot be read is counted as not synchronized.
            if (data == null) {
                return false;
            }
            target.save(data, null, true);
            return true;
        } catch (EditorException e) {
            throw new SynchronizationException(e);
        }
    }

    @Override
    protected boolean save(IResource<CatalogObjectMeta, CatalogObject<T>> newResource,
            IResource<CatalogObjectMeta, CatalogObject<T>> oldResource) throws SynchronizationException {
        CatalogObject<T> data = newResource.data();
        if (data == null) {
            return false;
        }
        // Writing under the old object's id replaces it in place. A new object keeps the source's
        // id. This changes the cached data of the source resource.
        if (oldResource.meta() != null) {
            data.setId(oldResource.meta().getId());
        }
        try {
            target.save(data);
        } catch (EditorException e) {
            throw new SynchronizationException(e);
        }
        return true;
    }

    /** The changed objects of the source, deleted ones included; each is registered in the history first. */
    @Override
    protected CountingIterator<CatalogObjectMeta> findDirty(Date from) throws SynchronizationException {
        try {
            // The whole iteration is read into a list before returning. This way every changed
            // record is in the history before the first ancestor query, and the count is exact.
            List<CatalogObjectMeta> dirty = new ArrayList<CatalogObjectMeta>();
            CountingIterator<CatalogObjectMeta> it = source.iterateObjects(null, from, null, null, true);
            while (it.hasNext()) {
                CatalogObjectMeta meta = it.next();
                history().add(meta);
                dirty.add(meta);
            }
            return new CountingIteratorWrapper<CatalogObjectMeta>(dirty.iterator(), dirty.size());
        } catch (CatalogException e) {
            throw new SynchronizationException(e);
        }
    }

    @Override
    protected void flushHistory() {
        // Goes through history(), so a run that failed before registering anything flushes an
        // empty history.
        history().flush();
    }

    @Override
    protected Date getTimestamp(CatalogObjectMeta meta) {
        return meta.getTimestamp();
    }

    @Override
    protected String getSourceId() {
        // A facade that is not set shows as "null" in the report.
        return String.valueOf(source);
    }

    @Override
    protected String getTargetId() {
        return String.valueOf(targetCatalog);
    }
}
