/*
 * Synchronizes archive objects from a source archive into hierarchical storage. findDirty first
 * feeds every listed meta into the history processor, then returns the list of objects to process.
 * synchronize looks up the same object id in the target archive: missing objects are copied, and
 * existing ones are resolved by asking the history processor which side descends from the other.
 * Before any write, fetchEndpointReferences replaces the part descriptors of each content tree
 * with parts fetched through the default transfer protocol. Resource wraps a meta and its archive
 * and loads the object tree lazily, and flushHistory passes the collected history on to storage.
 */
package pl.edu.sybeto.yadda.process.sync;

import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.springframework.beans.factory.annotation.Required;

import pl.edu.sybeto.yadda.service2.ArchiveContentDTO;
import pl.edu.sybeto.yadda.service2.ArchiveContentPart;
import pl.edu.sybeto.yadda.service2.ArchiveContentPartMeta;
import pl.edu.sybeto.yadda.service2.ArchiveObject;
import pl.edu.sybeto.yadda.service2.ArchiveObjectMeta;
import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service2.archive.IArchiveClient;
import pl.edu.sybeto.yadda.service2.archive.IArchiveFacade;
import pl.edu.sybeto.yadda.service2.archive.IProtocolRequest;
import pl.edu.sybeto.yadda.service2.catalog.CountingIterator;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.storage.IStorageFacade;

/**
 * The synchronizer that stores the synchronized objects directly
 * in the hierarchical storage.
 * 
 *
 */
public class StorageSynchronizer 
    extends AbstractSynchronizer<ArchiveObjectMeta, 
    ArchiveObject<ArchiveContentDTO>> {

    protected IArchiveFacade sourceArchive;
    protected IArchiveFacade targetArchive;
    protected IStorageFacade targetStorage;
    protected IArchiveClient sourceArchiveClient;
    protected IProtocolRequest defaultPartTransferProtocol;
    /**
     * Built by the three-argument constructor. When the no-argument constructor is used, it has to
     * be injected.
     */
    protected IHistory<ArchiveObjectMeta> historyProcessor;

    
    
    /**
     * Pairs a meta with the archive it came from. The object tree is fetched at most once and
     * cached, so later data() calls return the same instance. A null fetch is retried on the next
     * call.
     */
    public class Resource implements IResource<ArchiveObjectMeta, ArchiveObject<ArchiveContentDTO>> {

        private ArchiveObjectMeta meta;
        private IArchiveFacade archive;
        private ArchiveObject<ArchiveContentDTO> data;

        public Resource(ArchiveObjectMeta meta, IArchiveFacade archive) {
            super();
            this.meta = meta;
            this.archive = archive;
        }

        @Override
        public ArchiveObject<ArchiveContentDTO> data() throws SynchronizationException {
            try {
                if (data == null) {
                    data = archive.getObjectTree(meta.getId());
                }
            } catch (ServiceException e) {
                // Service failures are wrapped so callers only have to handle
                // SynchronizationException.
                throw new SynchronizationException(e);
            }
            return data;
        }

        @Override
        public ArchiveObjectMeta meta() {
            return meta;
        }

    }

    /**
     * Starts as an immutable empty set, so listing works with no tag filter until setTags replaces
     * it.
     */
    protected Set<String> tags = Collections.emptySet();
    
    public StorageSynchronizer() {
    }
    
    public StorageSynchronizer(IArchiveFacade sourceArchive, IArchiveFacade targetArchive, IStorageFacade targetStorage) {
        this.sourceArchive = sourceArchive;
        this.targetArchive = targetArchive;
        this.targetStorage = targetStorage;
        // The default history processor searches the source archive and then the target archive,
        // and reads full trees from the source archive first when flushing.
        historyProcessor = new SimpleArchiveHistoryProcessor(targetStorage, new IArchiveFacade[] { sourceArchive, targetArchive }, sourceArchive);
    }
    
    /**
     * Depth-first over the content tree. Each node's part list is rebuilt with parts from the
     * source archive, or from the target archive if the source returns null, and is then set back
     * on the node. A part found in neither archive raises IllegalStateException and stops the
     * traversal.
     */
    protected void fetchEndpointReferences(ArchiveContentDTO content) throws ServiceException {
        List<ArchiveContentPartMeta> newParts = new LinkedList<ArchiveContentPartMeta>();
        for (ArchiveContentPartMeta part : content.getParts()) {
            ArchiveContentPart newPart = sourceArchive.getContentPart(part.getId(), defaultPartTransferProtocol);
            if (newPart == null) {
                newPart = targetArchive.getContentPart(part.getId(), defaultPartTransferProtocol);
            }
            if (newPart == null) {
                throw new IllegalStateException("Inconsistent data, part " + part.getId() + " not found.");
            }
            newParts.add(newPart);
        }
        content.setParts(newParts);
        for(ArchiveContentDTO child : content.getChildren()) {
            fetchEndpointReferences(child);
        }
    }
    
    @Override
    protected boolean synchronize(ArchiveObjectMeta meta) {
        try {
            // check if we have the same object in the target archive
            ArchiveObject object = targetArchive.getObject(new YaddaObjectID(meta.getId().getId()));
            if (object == null) {
                ArchiveObject<ArchiveContentDTO> contentTree = sourceArchive.getObjectTree(meta.getId());
                fetchEndpointReferences(contentTree.getContent());
                // Null is passed as the base id because the target has no previous object to merge
                // against.
                targetStorage.mergeObject(contentTree, null);
                return true; // this is a new object
            }
            // else, check which one is the ancestor
            switch(historyProcessor.ancestor(meta, object)) {
                // FIRST means the source meta is an ancestor of the target object, so the target
                // already holds the same or a newer state.
                case SAME:
                case FIRST:
                    // do nothing, all is OK
                    return true;
                // SECOND means the target object is an ancestor of the source, so the newer source
                // object is merged on top of it.
                case SECOND:
                    // merge the two objects 
                    return merge(new Resource(meta, sourceArchive), new Resource(object, targetArchive));
                // No ancestry in either direction: the conflict is registered and false is
                // returned.
                case NONE:
                    // register a conflict
                    registerConflict(new Resource(meta, sourceArchive), new Resource(object, targetArchive));
                    break;
                default:
                    throw new RuntimeException("Unknown value of the Ancestor enum encountered");
            }
            return false;            
        } catch (SynchronizationException e) {
            // The wrapped service error's message is preferred because it says more than the
            // wrapper.
            if (e.getCause() != null) {
                report.error(e.getCause().getMessage());
            } else {
                report.error(e.getMessage());
            }
            return false;
        } catch (ServiceException e) {
            report.error(e.getMessage());
            return false;
        }
        
    }

    /**
     * Returns false without writing when the new resource has no data. Otherwise it resolves part
     * references and merges onto the old object's id as base.
     */
    @Override
    protected boolean merge(
            IResource<ArchiveObjectMeta, ArchiveObject<ArchiveContentDTO>> newResource,
            IResource<ArchiveObjectMeta, ArchiveObject<ArchiveContentDTO>> oldResource)
            throws SynchronizationException {
        ArchiveObject<ArchiveContentDTO> newData = newResource.data();
        if (newData == null) {
            return false;
        }
        try {
            fetchEndpointReferences(newData.getContent());
            targetStorage.mergeObject(newData, oldResource.meta().getId());
        } catch (ServiceException e) {
            throw new SynchronizationException(e);
        }
        return true;
    }

    /**
     * When an old meta exists, the new data takes the old object's id, so saving overwrites it.
     * With Resource, the repeated data() calls below return the same cached instance, so the id
     * change carries through to the save.
     */
    @Override
    protected boolean save(
        IResource<ArchiveObjectMeta, ArchiveObject<ArchiveContentDTO>> newResource,
        IResource<ArchiveObjectMeta, ArchiveObject<ArchiveContentDTO>> oldResource)
        throws SynchronizationException {
        try {
            ArchiveObject<ArchiveContentDTO> data = newResource.data();
            if (oldResource.meta() != null) {
                data.setId(oldResource.meta().getId());
            }
            fetchEndpointReferences(newResource.data().getContent());
            targetStorage.saveObject(newResource.data());
        } catch (ServiceException e) {
            throw new SynchronizationException(e);
        }
        return true;
    }

    /**
     * Lists objects changed since from with the configured tags twice, with true and then false.
     * Every meta from the first listing is registered with the history processor, and the second
     * listing is returned wrapped in a counting iterator.
     */
    @Override
    protected CountingIterator<ArchiveObjectMeta> findDirty(Date from) throws SynchronizationException {
        try {
            // 1st, register all history
            Iterator<ArchiveObjectMeta> historyIterator = sourceArchive.listObjects(from, null, tags, true);
            while (historyIterator.hasNext()) {
                historyProcessor.add(historyIterator.next());
            }
            // 2nd, retrieve the dirty list
            Iterator<ArchiveObjectMeta> dirtyIterator = sourceArchive.listObjects(from, null, tags, false);
            return new CountingIteratorWrapper<ArchiveObjectMeta>(dirtyIterator);
        } catch (ServiceException e) {
            throw new SynchronizationException(e);
        }
    }

    @Override
    protected void flushHistory() {
        historyProcessor.flush();
    }

    @Override
    protected Date getTimestamp(ArchiveObjectMeta meta) {
        return meta.getTimestamp();
    }

    /**
     * A ServiceException from the archive is rethrown as an unchecked RuntimeException, as in
     * getTargetId.
     */
    @Override
    protected String getSourceId() {
        try {
            return sourceArchive.getArchiveId();
        } catch (ServiceException e) {
            throw new RuntimeException("TODO");
        }
    }

    @Override
    protected String getTargetId() {
        try {
            return targetArchive.getArchiveId();
        } catch (ServiceException e) {
            throw new RuntimeException("TODO");
        }
    }

    @Required
    public void setSourceArchive(IArchiveFacade sourceArchive) {
        this.sourceArchive = sourceArchive;
    }

    @Required
    public void setTargetArchive(IArchiveFacade targetArchive) {
        this.targetArchive = targetArchive;
    }

    @Required
    public void setTargetStorage(IStorageFacade targetStorage) {
        this.targetStorage = targetStorage;
    }

    /**
     * Copies the tags into a new mutable set, so duplicate tags collapse into one entry.
     */
    @Required
    public void setTags(String[] tagArray) {
        this.tags = new HashSet<String>();
        for(String tag : tagArray) {
            tags.add(tag);
        }
    }

    @Required
    public void setHistoryProcessor(
            IHistory<ArchiveObjectMeta> historyProcessor) {
        this.historyProcessor = historyProcessor;
    }

    @Required
    public void setDefaultPartTransferProtocol(
            IProtocolRequest defaultPartTransferProtocol) {
        this.defaultPartTransferProtocol = defaultPartTransferProtocol;
    }

}
