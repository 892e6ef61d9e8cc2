/*
 * Manages one on-disk Lucene index directory: it writes through a single lazily created
 * IndexWriter and builds searchers over what has been committed to disk. The constructor creates
 * the directory and, if no index is there yet, writes an empty one. Every write operation needs
 * open() first and fails once destroy() has run; each one reuses or creates the shared writer
 * through getWriter. The writer runs with autoCommit off, so changes reach disk only when the
 * writer is closed with COMMIT, for example by close(COMMIT), undeleteAllDocuments or
 * createEmptyIndex. The mutating methods are synchronized around the writer field and the
 * opened/destroyed flags, but open and createNativeLuceneSearcher are not.
 */
package pl.edu.sybeto.yadda.service.search.module.config.impl;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.Term;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.store.Directory;
import org.apache.lucene.store.FSDirectory;
import org.apache.lucene.store.RAMDirectory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.yadda.common.utils.FileUtils;
import pl.edu.sybeto.yadda.service.search.SearchException;
import pl.edu.sybeto.yadda.service.search.errors.IndexAlreadyOpenedException;
import pl.edu.sybeto.yadda.service.search.errors.IndexNotOpenedException;
import pl.edu.sybeto.yadda.service.search.errors.ObjectDestroyedException;
import pl.edu.sybeto.yadda.service.search.errors.SearchConfigException;
import pl.edu.sybeto.yadda.service.search.indexing.IndexingException;
import pl.edu.sybeto.yadda.service.search.indexing.impl.document.LuceneDocument;
import pl.edu.sybeto.yadda.service.search.module.config.AnalyzerFactory;
import pl.edu.sybeto.yadda.service.search.module.config.FieldMetadata;
import pl.edu.sybeto.yadda.service.search.module.config.IndexMetadata;
import pl.edu.sybeto.yadda.service.search.module.config.LuceneSearcherData;
import pl.edu.sybeto.yadda.service.search.module.config.PhysicalLuceneIndex;
import pl.edu.sybeto.yadda.service.search.module.config.metadata.FieldIndex;
import pl.edu.sybeto.yadda.service.search.similarity.ShortLengthPenaltySimilarity;

/**
 *
 * Physical Lucene index (Lucene Directory).
 *
 */
public class PhysicalLuceneIndexImpl implements PhysicalLuceneIndex {

    private static final Logger log = LoggerFactory.getLogger(PhysicalLuceneIndexImpl.class);

    /**
     * Supplies the analyzer and similarity for each new writer, and the field rules checked by
     * deleteDocuments(field, value).
     */
    private IndexMetadata indexMetadata;
    private AnalyzerFactory analyzerFactory;
    /**
     * The only writer this object uses. It is null whenever no writer is open: getWriter fills it
     * lazily and closeWriter clears it.
     */
    private IndexWriter writer;
    private File indexDir;

    /**
     * Lifecycle flags: open() sets opened, close clears it, and destroyed is permanent once set.
     */
    private boolean opened = false;
    private boolean destroyed = false;

    /**
     * The tuning values below are applied only when getWriter builds a new writer, so changing
     * them while a writer exists has no effect until the next one is created.
     */
    private double ramBufferSizeMB = 32d;

    private int maxMergeDocs = Integer.MAX_VALUE;

    private int mergeFactor = 10;

    /**
     * Integer.MAX_VALUE means no field is cut short by token count.
     */
    private int maxFieldLength = Integer.MAX_VALUE;


    /**
     * Builds the object and ensures a usable index exists at indexPath. A failure while creating
     * the empty index is reported as SearchConfigException.
     */
    public PhysicalLuceneIndexImpl(String indexPath,
            IndexMetadata indexMetadata, AnalyzerFactory analyzerFactory) throws SearchConfigException {
        this.indexMetadata = indexMetadata;
        this.analyzerFactory = analyzerFactory;

        indexDir = new File(indexPath);
        // The return value of mkdirs is not checked; a directory that could not be made shows up
        // in the index check or index creation that follows.
        if (!indexDir.exists()) {
            indexDir.mkdirs();
        }

        // Without an index on disk, searchers and append-mode writers would fail, so an empty
        // index is written first.
        if (!IndexReader.indexExists(indexDir)) {
            try {
                createEmptyIndex();
                log.info("Lucene index at [" + indexDir.getAbsolutePath()
                        + "] did not exist and so empty index has been created.");
            } catch (IndexingException e) {
                throw new SearchConfigException("Couldn't create empty index at ["
                        + indexDir.getAbsolutePath() + "]");
            }
        }

        log.info("Physical lucene index created for path [" + indexPath
                + "] (hashcode: " + hashCode() + ")");

    }

    /**
     * Writes a new, empty index by adding a placeholder document and then deleting it, and commits
     * the result by closing the writer. On any failure it rolls back the writer and rethrows as
     * IndexingException.
     */
    private void createEmptyIndex() throws IndexingException {

        final String DUMMY = "__dummy__";
        try {
            Document doc = new Document();
            doc.add(new Field(DUMMY, DUMMY, Field.Store.YES, Field.Index.UN_TOKENIZED));
            // Create mode first aborts any writer that is already open, so its uncommitted changes
            // are lost, and then replaces the index contents.
            getWriter(true);
            writer.addDocument(doc);
            writer.deleteDocuments(new Term(DUMMY, DUMMY));
            // Optimizing merges segments, which purges the deleted placeholder so the committed
            // index holds zero documents.
            writer.optimize();
            closeWriter(PhysicalLuceneIndex.CloseMode.COMMIT);

        } catch (Exception e) {
            try {
                closeWriter(PhysicalLuceneIndex.CloseMode.ROLLBACK);
            } catch (Exception ex) {
                log.error("Could not close writer while in catch block of another error", ex);
            }
            log.error("Creation of empty index failed (path=" + indexDir.getAbsolutePath()
                    + ")", e);
            throw new IndexingException("Creation of empty index failed (path="
                    + indexDir.getAbsolutePath() + ")", e);
        }
    }

    /**
     * Only flips the flag. No writer is opened until the first write operation calls getWriter.
     */
    @Override
    public void open() throws IndexAlreadyOpenedException, ObjectDestroyedException {
        if (destroyed) {
            throw new ObjectDestroyedException("Physical Lucene index has been destroyed");
        }
        if (opened) {
            throw new IndexAlreadyOpenedException("Physical Lucene index already opened");
        }
        opened = true;
    }

    /**
     * Adds documents to the writer's uncommitted state, first deleting any existing copies when
     * deleteBeforeAddition is true. For example, docs with IDs a and b yield deletes for
     * __DOCID__:a and __DOCID__:b, followed by the two additions.
     */
    @Override
    public synchronized void addDocuments(Collection<LuceneDocument> docs, boolean deleteBeforeAddition) throws SearchException {

        // TODO before add, check if all metadata fields exist in lucene doc and
        // match lucene documents to index metadata
        if (destroyed) {
            throw new ObjectDestroyedException("Physical Lucene index has been destroyed");
        }
        if (!opened) {
            throw new IndexNotOpenedException("Index has not been opened");
        }

        List<String> ids = null;

        if (deleteBeforeAddition) {
            // IDs are gathered before the writer is touched. An empty collection leads to no
            // deletes and no additions.
            ids = new ArrayList<String>(docs.size());
            for (LuceneDocument doc : docs) {
                ids.add(doc.getId());
            }
        }

        long last = System.currentTimeMillis();
        try {
            getWriter(false);

            // Deletes are issued before the adds, so they target the copies already in the index
            // and not the new ones.
            if (deleteBeforeAddition) {
                log.debug("Deletion of documents starts...");
                Term term = new Term("__DOCID__", "");
                for (String id : ids) {
                    writer.deleteDocuments(term.createTerm(id));
                }
                log.debug("Deletion of documents finished (" + (System.currentTimeMillis() - last) + " ms). Indexing starts...");
                // The timer is reset so that the next log line measures indexing alone.
                last = System.currentTimeMillis();
            }
            for (LuceneDocument doc : docs) {
                writer.addDocument(doc.getDocument());
            }

            log.debug("Indexing of documents chunk finished (" + (System.currentTimeMillis() - last) + " ms)");

        } catch (Exception e) {
            log.error("Error occured while adding Lucene documents.", e);
            throw new IndexingException("Error occured while adding Lucene documents.", e);
        }

    }

    @Override
    public synchronized void deleteDocuments(Collection<String> ids) throws SearchException {
        if (destroyed) {
            throw new ObjectDestroyedException("Physical Lucene index has been destroyed");
        }
        if (!opened) {
            throw new IndexNotOpenedException("Index has not been opened");
        }
        try {
            getWriter(false);
            for (String id : ids) {
                writer.deleteDocuments(new Term("__DOCID__", id));
            }
        } catch (Exception e) {
            log.error("Deletion of Lucene documents failed.", e);
            throw new IndexingException("Deletion of Lucene documents failed.", e);
        }
    }

    @Override
    public synchronized void deleteDocuments(String field, String value) throws SearchException {
        if (destroyed) {
            throw new ObjectDestroyedException("Physical Lucene index has been destroyed");
        }
        if (!opened) {
            throw new IndexNotOpenedException("Index has not been opened");
        }
        try {
            getWriter(false);
            FieldMetadata fm = indexMetadata.getFieldMetadata(field);
            if (fm == null) {
                // The SearchExceptions thrown here land in the catch below and reach the caller
                // wrapped as IndexingException.
                throw new SearchException("Unknown field [" + field + "]");
            } else {
                if (fm.isSearchable()) {
                    if (!FieldIndex.TOKENIZED.equals(fm.getIndexed())) {
                        writer.deleteDocuments(new Term(field, value));
                    } else {
                        throw new SearchException("Field [" + field
                                + "] is tokenized and can not be used for deletion");
                    }
                } else {
                    throw new SearchException("Field [" + field + "] is not searchable");
                }
            }
        } catch (Exception e) {
            log.error("Deletion of Lucene documents failed (field=" + field
                    + ", value=" + value + ")", e);
            throw new IndexingException("Deletion of Lucene documents failed (field="
                    + field + ", value=" + value + ")", e);
        }
    }

    @Override
    public synchronized void undeleteAllDocuments() throws SearchException {
        if (destroyed) {
            throw new ObjectDestroyedException("Physical Lucene index has been destroyed");
        }
        if (!opened) {
            throw new IndexNotOpenedException("Index has not been opened");
        }

        IndexReader reader = null;
        try {
            // The writer is committed and closed first. This releases the index write lock the
            // reader needs, and it also persists all pending changes.
            closeWriter(PhysicalLuceneIndex.CloseMode.COMMIT);
            reader = IndexReader.open(FSDirectory.getDirectory(indexDir));
            reader.undeleteAll();
        } catch (Exception e) {
            log.error("Undelete of Lucene documents failed.", e);
            throw new IndexingException("Undelete of Lucene documents failed.", e);
        } finally {
            if (reader != null) {
                try {
                    // Closing the reader is what writes the undelete to disk. Errors here are
                    // logged and do not reach the caller.
                    reader.close();
                } catch (Exception e) {
                    log.error("Error while closing index reader after undelete all operation");
                }
            }
        }

    }

    @Override
    public synchronized void recreate() throws SearchException {
        if (destroyed) {
            throw new ObjectDestroyedException("Physical Lucene index has been destroyed");
        }
        if (!opened) {
            throw new IndexNotOpenedException("Index has not been opened");
        }

        log.debug("Recreation of index at [" + indexDir.getAbsolutePath() + "] started...");
        try {
            FileUtils.deleteFilesFromDirectory(indexDir);
        } catch (Exception e) {
            // A failed file deletion is only logged. The finally block still rebuilds the index.
            log.error("Couldn't delete index files at [" + indexDir.getAbsolutePath() + "]", e);
        } finally {
            // Create mode overwrites whatever index files remain and aborts any open writer. An
            // exception from here reaches the caller.
            createEmptyIndex();
        }
        log.debug("Recreation of index at [" + indexDir.getAbsolutePath() + "] successful");

    }

    @Override
    public synchronized void optimize() throws SearchException {
        if (destroyed) {
            throw new ObjectDestroyedException("Physical Lucene index has been destroyed");
        }
        if (!opened) {
            throw new IndexNotOpenedException("Index has not been opened");
        }
        try {
            getWriter(false);
            writer.optimize();
        } catch (Exception e) {
            log.error("Optimizing Lucene index failed.", e);
            throw new IndexingException("Optimizing Lucene index failed.", e);
        }
    }

    @Override
    public synchronized void mergeIndex(Directory mergeDir) throws SearchException {
        if (destroyed) {
            throw new ObjectDestroyedException("Physical Lucene index has been destroyed");
        }
        if (!opened) {
            throw new IndexNotOpenedException("Index has not been opened");
        }
        try {
            getWriter(false);
            // Copies the segments of mergeDir into this index. Like the other writes, the result
            // stays uncommitted until the writer is closed with COMMIT.
            writer.addIndexes(new Directory[]{mergeDir});
        } catch (Exception e) {
            log.error("Merging index failed.", e);
            throw new IndexingException("Merging index failed.", e);
        }
    }

    @Override
    public synchronized void close(CloseMode closeMode) throws SearchException {
        if (destroyed) {
            throw new ObjectDestroyedException("Physical Lucene index has been destroyed");
        }
        if (!opened) {
            throw new IndexNotOpenedException("Index has not been opened");
        }
        // The flag is cleared before closeWriter runs, so the index is already closed even if
        // committing or aborting then throws.
        this.opened = false;
        closeWriter(closeMode);
    }

    @Override
    public synchronized void destroy() throws SearchException {
        if (!destroyed) {
            try {
                if (opened) {
                    close(CloseMode.ROLLBACK);
                }
            } finally {
                destroyed = true;
                opened = false;
            }
        }
    }

    @Override
    public LuceneSearcherData createNativeLuceneSearcher(boolean useRamDirectory) throws SearchException {
        if (destroyed) {
            throw new ObjectDestroyedException("Physical Lucene index has been destroyed");
        }
        try {

            log.debug("Creating searcher for directory "
                    + indexDir.getAbsolutePath() + " ...");

            FSDirectory fsDir = FSDirectory.getDirectory(indexDir);
            if (useRamDirectory) {
                long start = System.currentTimeMillis();
                RAMDirectory ramDir = new RAMDirectory(fsDir);
                log.info("RAMDirectory created in " + (System.currentTimeMillis() - start) + " ms");
                IndexSearcher searcher = new IndexSearcher(ramDir);

                IndexReader reader = searcher.getIndexReader();
                return new LuceneSearcherDataRamImpl(searcher, reader, null, reader.getVersion(),
                        reader.numDocs(), ramDir, fsDir);
            } else {
                IndexSearcher searcher = new IndexSearcher(fsDir);
                IndexReader reader = searcher.getIndexReader();

                return new LuceneSearcherDataImpl(searcher, reader, null, reader.getVersion(),
                        reader.numDocs());
            }
        } catch (Exception e) {
            log.error("Error occured while creating Lucene native searcher", e);
            throw new SearchException("Error occured while creating Lucene native searcher", e);
        }
    }

    /**
     * With create true, rolls back any current writer and opens a new one that replaces the index
     * contents. Otherwise it reuses the current writer or opens one in append mode.
     */
    private void getWriter(boolean create) throws IndexingException {
        try {
            if (create) {
                closeWriter(CloseMode.ROLLBACK);
            }
            if (writer == null) {
                // With autoCommit off, changes stay invisible to new readers until the writer is
                // closed with COMMIT.
                boolean autoCommit = false;
                writer = new IndexWriter(FSDirectory.getDirectory(indexDir), autoCommit,
                        analyzerFactory.getAnalyzer(indexMetadata),
                        create);

                writer.setMaxFieldLength(maxFieldLength);
                writer.setRAMBufferSizeMB(ramBufferSizeMB);
                writer.setMaxMergeDocs(maxMergeDocs);
                writer.setMergeFactor(mergeFactor);
                // The same similarity is used when documents are written, so it affects the stored
                // length normalization.
                writer.setSimilarity(new ShortLengthPenaltySimilarity(indexMetadata));

            }
        } catch (Exception e) {
            log.error("IO error while getting writer.", e);
            throw new IndexingException("IO error while getting writer.", e);
        }
    }

    /**
     * COMMIT closes the writer, which flushes and commits. Any other mode aborts, discarding
     * everything since the last commit. A null writer is a no-op.
     */
    private void closeWriter(CloseMode closeMode) throws IndexingException {
        try {
            if (writer != null) {
                IndexWriter tmp = writer;
                // The field is cleared before close or abort, so if either throws, the next
                // getWriter still builds a fresh writer.
                writer = null;
                if (closeMode == CloseMode.COMMIT) {
                    tmp.close();
                } else {
                    tmp.abort();
                }
            }
        } catch (Exception e) {
            throw new IndexingException("Couldn't close writer.", e);
        }
    }

    public int getMaxFieldLength() {
        return maxFieldLength;
    }

    /**
     * Takes effect only when the next writer is created, like the other setters.
     */
    public void setMaxFieldLength(int maxFieldLength) {
        this.maxFieldLength = maxFieldLength;
    }

    public int getMaxMergeDocs() {
        return maxMergeDocs;
    }

    public void setMaxMergeDocs(int maxMergeDocs) {
        this.maxMergeDocs = maxMergeDocs;
    }

    public int getMergeFactor() {
        return mergeFactor;
    }

    public void setMergeFactor(int mergeFactor) {
        this.mergeFactor = mergeFactor;
    }

    @Override
    public boolean isOpened() {
        return opened;
    }

    public double getRamBufferSizeMB() {
        return ramBufferSizeMB;
    }

    public void setRamBufferSizeMB(double ramBufferSizeMB) {
        this.ramBufferSizeMB = ramBufferSizeMB;
    }

    public File getIndexDir() {
        return indexDir;
    }
}
