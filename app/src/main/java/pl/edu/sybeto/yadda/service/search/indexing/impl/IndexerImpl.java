/*
 * Writes to one index whose configuration must be single; init must run first. connect opens the
 * physical index and returns a Session bound to it; its writes go through that open index, and
 * commit or rollback closes it with the matching mode, after which the session refuses further
 * use. Commit and recreate fire the index-changed event. After destroy, connect and recreate
 * throw, but sessions already open keep working.
 */
package pl.edu.sybeto.yadda.service.search.indexing.impl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import org.apache.lucene.document.Document;
import org.apache.lucene.index.Term;
import org.apache.lucene.index.TermDocs;

import pl.edu.sybeto.yadda.service.search.SearchException;
import pl.edu.sybeto.yadda.service.search.errors.ObjectDestroyedException;
import pl.edu.sybeto.yadda.service.search.errors.SearchConfigException;
import pl.edu.sybeto.yadda.service.search.indexing.IndexDocument;
import pl.edu.sybeto.yadda.service.search.indexing.IndexSession;
import pl.edu.sybeto.yadda.service.search.indexing.Indexer;
import pl.edu.sybeto.yadda.service.search.indexing.impl.document.LuceneDocument;
import pl.edu.sybeto.yadda.service.search.module.Index;
import pl.edu.sybeto.yadda.service.search.module.config.IndexConfigurationSingle;
import pl.edu.sybeto.yadda.service.search.module.config.LuceneSearcherData;
import pl.edu.sybeto.yadda.service.search.module.config.PhysicalLuceneIndex;
import pl.edu.sybeto.yadda.service.search.module.config.PhysicalLuceneIndex.CloseMode;
import pl.edu.sybeto.yadda.service.search.query.criteria.IdCriterion;

/**
 * Indexer of a single index: each session opens the index's physical Lucene index (one session
 * at a time), and its commit closes it with COMMIT and tells the index that it changed.
 */
public class IndexerImpl implements Indexer {

    /** Sessions not used for this long (ms) expire. */
    private long sessionTimeout = 30 * 60 * 1000L;

    private String id;
    private boolean privateIndexer = false;
    private Index index;
    private boolean destroyed = false;

    public void init(Index index) throws SearchException {
        // Later calls cast the configuration to IndexConfigurationSingle on every use, so other
        // kinds are refused here.
        if (!(index.getIndexConfiguration() instanceof IndexConfigurationSingle)) {
            throw new SearchConfigException("Indexer '" + id + "' needs a single index configuration");
        }
        this.index = index;
    }

    private PhysicalLuceneIndex physicalIndex() throws SearchException {
        if (destroyed) {
            throw new ObjectDestroyedException("Indexer '" + id + "' has been destroyed");
        }
        // The physical index is fetched from the configuration on each call rather than held in a
        // field.
        return ((IndexConfigurationSingle) index.getIndexConfiguration()).getPhysicalIndex();
    }

    public IndexSession connect() throws SearchException {
        PhysicalLuceneIndex physical = physicalIndex();
        // Opening happens before the session exists; if open throws, there is no session to clean
        // up.
        physical.open();
        return new Session(physical);
    }

    public void recreate() throws SearchException {
        PhysicalLuceneIndex physical = physicalIndex();
        physical.open();
        // The finally closes with COMMIT even when recreate throws, so the index is not left open;
        // the changed event then fires only on success.
        try {
            physical.recreate();
        } finally {
            physical.close(CloseMode.COMMIT);
        }
        index.doIndexChangedEvent();
    }

    public void destroy() throws SearchException {
        destroyed = true;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isPrivateIndexer() {
        return privateIndexer;
    }

    public void setPrivateIndexer(boolean privateIndexer) {
        this.privateIndexer = privateIndexer;
    }

    public void setSessionTimeout(long sessionTimeout) {
        this.sessionTimeout = sessionTimeout;
    }

    private class Session implements IndexSession {
        private final String sessionId = UUID.randomUUID().toString();
        private final PhysicalLuceneIndex physical;
        /**
         * Refreshed by touch on every call that uses the session; expiry counts from here.
         */
        private long lastUse = System.currentTimeMillis();
        private boolean closed = false;

        Session(PhysicalLuceneIndex physical) {
            this.physical = physical;
        }

        private void touch() throws SearchException {
            // Rejects use after commit, rollback or destroy, and also when other code has closed
            // the physical index.
            if (closed || !physical.isOpened()) {
                throw new SearchException("Session " + sessionId + " is closed");
            }
            lastUse = System.currentTimeMillis();
        }

        public String getSessionId() {
            return sessionId;
        }

        public String getIndexName() {
            return index.getName();
        }

        public void add(Collection<IndexDocument> docs) throws SearchException {
            touch();
            // All documents are converted before any is written, so one unknown field aborts the
            // whole batch with nothing written.
            List<LuceneDocument> ldocs = new ArrayList<LuceneDocument>(docs.size());
            for (IndexDocument doc : docs) {
                ldocs.add(LuceneUtils.createLuceneDocument(doc, index.getIndexConfiguration().getIndexMetadata()));
            }
            physical.addDocuments(ldocs, true);
        }

        public void delete(Collection<String> ids) throws SearchException {
            touch();
            physical.deleteDocuments(ids);
        }

        public void delete(String field, String value) throws SearchException {
            touch();
            physical.deleteDocuments(field, value);
        }

        public void undeleteAll() throws SearchException {
            touch();
            physical.undeleteAllDocuments();
        }

        /** Reads the committed index, so values added in this session are not seen yet. */
        public String[] getFieldValues(String docId, String field) throws SearchException {
            touch();
            // The searcher data must be released; the outer finally does that on every path once
            // it is obtained.
            LuceneSearcherData data = index.getLuceneSearcherData();
            if (data == null) {
                return null;
            }
            try {
                // The id field is untokenized, so the raw id is one exact term; only the first
                // matching document is read.
                TermDocs termDocs = data.getIndexReader().termDocs(new Term(IdCriterion.ID_FIELD, docId));
                try {
                    if (termDocs.next()) {
                        Document doc = data.getIndexReader().document(termDocs.doc());
                        return doc.getValues(field);
                    }
                    return null;
                } finally {
                    termDocs.close();
                }
            } catch (Exception e) {
                // Any failure, runtime ones included, is wrapped with the field and id for
                // context.
                throw new SearchException("Reading field '" + field + "' of document " + docId + " failed", e);
            } finally {
                data.release();
            }
        }

        public void commit() throws SearchException {
            touch();
            // Marked closed before the physical close, so a failed close still leaves the session
            // unusable.
            closed = true;
            physical.close(CloseMode.COMMIT);
            index.doIndexChangedEvent();
        }

        public void rollback() throws SearchException {
            touch();
            closed = true;
            physical.close(CloseMode.ROLLBACK);
        }

        public void destroy() throws SearchException {
            // Unlike commit and rollback, destroy skips touch, so on an already closed session it
            // does nothing and may be called repeatedly.
            if (!closed && physical.isOpened()) {
                closed = true;
                physical.close(CloseMode.ROLLBACK);
            }
        }

        public boolean isOpened() {
            return !closed && physical.isOpened();
        }

        public boolean isExpired() {
            // Strictly after lastUse plus the timeout: last use at 1,000 ms with the default
            // 1,800,000 ms timeout expires after 1,801,000 ms.
            return System.currentTimeMillis() > getExpirationTime();
        }

        public long getExpirationTime() {
            return lastUse + sessionTimeout;
        }

        public boolean isReadOnly() {
            return false;
        }

        public boolean isAutoCommit() {
            return false;
        }
    }
}
