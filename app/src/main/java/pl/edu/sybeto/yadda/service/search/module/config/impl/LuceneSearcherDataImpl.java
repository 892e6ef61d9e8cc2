/*
 * Wraps a Lucene searcher and reader with a user count, so several searches can share them and
 * closing waits for the last user. Users call acquire before searching and release afterwards.
 * close marks the data as closing. The searcher, the reader and any subclass resources are then
 * closed at once if nobody holds them, or otherwise on the release that brings the count to zero.
 */
package pl.edu.sybeto.yadda.service.search.module.config.impl;

import java.io.IOException;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.search.Searcher;

import pl.edu.sybeto.yadda.service.search.SearchException;
import pl.edu.sybeto.yadda.service.search.module.config.IndexMetadata;
import pl.edu.sybeto.yadda.service.search.module.config.LuceneSearcherData;

/**
 * Searcher and reader of an index, counted by users: close() takes effect once the last user has
 * released it.
 */
public class LuceneSearcherDataImpl implements LuceneSearcherData {

    private final Searcher searcher;
    private final IndexReader reader;
    private IndexMetadata indexMetadata;
    private final long indexVersion;
    private final int documentsNumber;
    private String indexName;

    /**
     * Guarded by this object's lock, like closing and closed, through the synchronized acquire,
     * release and close.
     */
    private int users = 0;
    private boolean closing = false;
    private boolean closed = false;

    public LuceneSearcherDataImpl(Searcher searcher, IndexReader reader, IndexMetadata indexMetadata, long indexVersion,
            int documentsNumber) {
        this.searcher = searcher;
        this.reader = reader;
        this.indexMetadata = indexMetadata;
        this.indexVersion = indexVersion;
        this.documentsNumber = documentsNumber;
    }

    public Searcher getSearcher() {
        return searcher;
    }

    public IndexReader getIndexReader() {
        return reader;
    }

    public IndexMetadata getIndexMetadata() {
        return indexMetadata;
    }

    public void setIndexMetadata(IndexMetadata indexMetadata) {
        this.indexMetadata = indexMetadata;
    }

    public String getIndexName() {
        return indexName;
    }

    public void setIndexName(String indexName) {
        this.indexName = indexName;
    }

    public long getIndexVersion() {
        return indexVersion;
    }

    public int getMaxDoc() {
        return reader.maxDoc();
    }

    public int getDocumentsNumber() {
        return documentsNumber;
    }

    public boolean isCurrent() throws SearchException {
        try {
            return reader.isCurrent();
        } catch (IOException e) {
            throw new SearchException("Up-to-date check of index '" + indexName + "' failed", e);
        }
    }

    public synchronized void acquire() {
        users++;
    }

    public synchronized void release() throws SearchException {
        users--;
        // For example, two users acquire and then close is called: the count is 2, so nothing
        // closes. The first release leaves 1, and the second reaches 0 and closes.
        if (closing && users <= 0) {
            doClose();
        }
    }

    public synchronized void close() throws SearchException {
        closing = true;
        if (users <= 0) {
            doClose();
        }
    }

    private void doClose() throws SearchException {
        // Runs at most once; later calls from release or close return at once.
        if (closed) {
            return;
        }
        // The flag is set before closing, so a close that fails is not tried again.
        closed = true;
        try {
            // The searcher is closed before the reader it reads from, and subclass resources are
            // closed last, after both.
            searcher.close();
            reader.close();
            closeResources();
        } catch (IOException e) {
            throw new SearchException("Closing searcher of index '" + indexName + "' failed", e);
        }
    }

    /** Closes what subclasses hold besides the searcher and reader. */
    protected void closeResources() throws IOException {
    }
}
