/*
 * Acts as a do-nothing repository whose only live path is saving. Each editor save puts the data
 * of the configured part onto an unbounded blocking queue, and the Iterator side takes items off
 * in save order, blocking while the queue is empty. An importer thread writes through the facade
 * methods and must call finish() when done, which enqueues an end marker; a consumer thread reads
 * until it sees that marker. Catalog and archive lookups return null, empty lists or empty
 * counting iterators, and archive saves are discarded.
 */
package pl.edu.sybeto.yadda.tools.relations;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import pl.edu.sybeto.yadda.service2.CatalogObject;
import pl.edu.sybeto.yadda.service2.CatalogObjectMeta;
import pl.edu.sybeto.yadda.service2.CatalogObjectPart;
import pl.edu.sybeto.yadda.service2.CatalogRecordStatisticsRequest;
import pl.edu.sybeto.yadda.service2.GroupedCount;
import pl.edu.sybeto.yadda.service2.YaddaObjectID;
import pl.edu.sybeto.yadda.service2.archive.IProtocolRequest;
import pl.edu.sybeto.yadda.service2.catalog.CountingIterator;
import pl.edu.sybeto.yadda.service2.catalog.ICatalogFacade;
import pl.edu.sybeto.yadda.service2.catalog.search.MatchCriteria;
import pl.edu.sybeto.yadda.service2.editor.EditorOperation;
import pl.edu.sybeto.yadda.service2.editor.IEditor;
import pl.edu.sybeto.yadda.service2.editor.IEditorFacade;
import pl.edu.sybeto.yadda.service2.storage.IStorage;
import pl.edu.sybeto.yadda.service2.storage.operation.StorageOperation;
import pl.edu.sybeto.yadda.service3.ArchiveObject2Meta;
import pl.edu.sybeto.yadda.service3.ArchiveObjectFacade;
import pl.edu.sybeto.yadda.service3.ArchiveObjectPath;
import pl.edu.sybeto.yadda.service3.archive.IArchiveFacade2;
import pl.edu.sybeto.yadda.service3.storage.IStorageFacade2;
import pl.edu.sybeto.yadda.service3.storage.operation.Save2Operation;

/**
 * Stands in for an empty repository (catalog, editor, archive, storage) that an importer writes
 * to, and hands on what it receives: the data of the given part of every saved catalog object
 * comes out of this iterator, in the order saved, while the import runs on another thread. The
 * importer's thread calls {@link #finish()} when it is done; content stored in the archive is
 * dropped.
 */
public class FakeFacadesBeingIterator implements ICatalogFacade<String>, IEditorFacade<String>, IArchiveFacade2,
        IStorageFacade2, Iterator<String> {

    /**
     * End sentinel, compared by identity, so no saved string can be mistaken for it.
     */
    private static final Object END = new Object();

    private final String partType;
    /**
     * Unbounded, so save and finish never wait for space; it holds part data strings and the END
     * marker.
     */
    private final BlockingQueue<Object> queue = new LinkedBlockingQueue<Object>();
    /**
     * An item taken by hasNext but not yet returned by next; null means nothing is buffered.
     */
    private Object next;

    public FakeFacadesBeingIterator(String partType) {
        this.partType = partType;
    }

    /** No more objects will be saved. */
    public void finish() throws InterruptedException {
        queue.put(END);
    }

    /**
     * take runs while this object's monitor is held, so a second consumer waits on the monitor,
     * while the unsynchronized save and finish can still add items.
     */
    public synchronized boolean hasNext() {
        // Blocks with no timeout until something is saved or finish is called; without a finish
        // call the consumer waits forever.
        if (next == null) {
            try {
                next = queue.take();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                next = END;
            }
        }
        // next keeps the marker, so later calls return false without taking from the queue.
        if (next == END) {
            queue.offer(END);
        }
        return next != END;
    }

    /**
     * Blocks exactly as hasNext does. The cast holds because only strings and END ever enter the
     * queue, and clearing next lets the following call take a fresh item.
     */
    public synchronized String next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        String result = (String) next;
        next = null;
        return result;
    }

    public void remove() {
        throw new UnsupportedOperationException();
    }

    // ---- editor: saved objects are handed on ----

    public CatalogObjectMeta save(CatalogObject<String> object) {
        // Only objects that carry the configured part with non-null data are queued, though every
        // object is reported as saved by returning it as its own meta.
        CatalogObjectPart<String> part = object.getPart(partType);
        if (part != null && part.getData() != null) {
            queue.add(part.getData());
        }
        return object;
    }

    /**
     * Dropped types are ignored, and the part is queued as for a plain save.
     */
    public CatalogObjectMeta save(CatalogObject<String> object, String[] typesToDrop) {
        return save(object);
    }

    public CatalogObjectMeta save(CatalogObject<String> object, String[] typesToDrop, boolean merge) {
        return save(object);
    }

    public void delete(YaddaObjectID id) {
    }

    public void tag(YaddaObjectID id, String[] tagsToAdd, String[] tagsToRemove) {
    }

    public void store(CatalogObjectMeta meta) {
    }

    /**
     * Batched editor operations are neither applied nor queued.
     */
    public List<CatalogObjectMeta> batch(List<EditorOperation> operations, IEditor.EXECUTION_MODE mode) {
        return new ArrayList<CatalogObjectMeta>();
    }

    // ---- catalog: an empty one ----

    public CatalogObject<String> getObject(YaddaObjectID id) {
        return null;
    }

    public CatalogObjectMeta getObjectMetadata(YaddaObjectID id) {
        return null;
    }

    public CatalogObjectPart<String> getPart(YaddaObjectID id, String type, String variant) {
        return null;
    }

    public List<CatalogObject<String>> listParts(List<YaddaObjectID> ids, String type, String variant) {
        return new ArrayList<CatalogObject<String>>();
    }

    /**
     * Reports the configured part type as known, although lookups never return an object.
     */
    public String[] types() {
        return new String[] { partType };
    }

    public CountingIterator<CatalogObjectMeta> iterateObjects(String[] types, Date from, Date until, String[] tags,
            boolean withDeleted) {
        return empty();
    }

    public CountingIterator<CatalogObjectMeta> findObjects(MatchCriteria criteria) {
        return empty();
    }

    public GroupedCount getRecordStats(CatalogRecordStatisticsRequest request) {
        return null;
    }

    // ---- archive and storage: content is dropped ----

    public ArchiveObjectFacade getObject(YaddaObjectID id, String[] parts, boolean withChildren) {
        return null;
    }

    public ArchiveObjectFacade getObject(YaddaObjectID id, String[] parts, boolean withChildren,
            IProtocolRequest[] protocols) {
        return null;
    }

    public ArchiveObjectFacade getObjectWithAllParts(YaddaObjectID id, boolean withChildren) {
        return null;
    }

    public CountingIterator<ArchiveObject2Meta> listObjects(Date from, Date to, String[] tags, boolean historical) {
        return empty();
    }

    public CountingIterator<ArchiveObject2Meta> listObjects(Date from, Date to, String[] tags, boolean historical,
            boolean onlyRoots) {
        return empty();
    }

    public CountingIterator<ArchiveObject2Meta> queryObjects(ArchiveObjectPath path, boolean skipDeleted) {
        return empty();
    }

    public CountingIterator<ArchiveObject2Meta> queryObjects(String address, boolean skipDeleted) {
        return empty();
    }

    public ArchiveObject2Meta queryUniqueObject(ArchiveObjectPath path, boolean skipDeleted) {
        return null;
    }

    public ArchiveObject2Meta queryUniqueObject(String address, boolean skipDeleted) {
        return null;
    }

    public String getArchiveId() {
        return "fake";
    }

    public YaddaObjectID saveObject(String path, ArchiveObjectFacade object, String[] removedParts,
            String[] removedTags) {
        // The content is discarded; the id is built from the path, so the caller still gets a
        // non-null id.
        return new YaddaObjectID(path);
    }

    public void deleteObject(YaddaObjectID id) {
    }

    public Save2Operation buildSaveOperation(String path, ArchiveObjectFacade object, String[] removedParts,
            String[] removedTags) {
        return null;
    }

    public YaddaObjectID executeOperation(StorageOperation operation) {
        return null;
    }

    public List<YaddaObjectID> batch(List<StorageOperation> operations, IStorage.EXECUTION_MODE mode) {
        return new ArrayList<YaddaObjectID>();
    }

    /**
     * count is 0 and hasNext is false; next throws NoSuchElementException, as an iterator over an
     * empty list does.
     */
    private static <T> CountingIterator<T> empty() {
        final Iterator<T> it = Collections.<T>emptyList().iterator();
        return new CountingIterator<T>() {
            public int count() {
                return 0;
            }

            public boolean hasNext() {
                return it.hasNext();
            }

            public T next() {
                return it.next();
            }

            public void remove() {
                throw new UnsupportedOperationException();
            }
        };
    }
}
