/*
 * Resolves index names to Index objects and serves searches and update sessions on them. Indexes
 * given through setIndexes are used as they are. Any other name is looked up in the servers info,
 * turned into a single or sharded HTTP index on first use, and cached in the same map. Each index
 * gets a query mapper built from its schema on its first search and kept afterwards. The maps and
 * the servers info are guarded by this object's lock.
 */
package pl.edu.sybeto.yadda.search.solr.manage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

import org.apache.solr.client.solrj.SolrQuery;
import org.apache.solr.client.solrj.SolrServer;
import org.apache.solr.client.solrj.util.ClientUtils;
import org.apache.solr.common.SolrDocumentList;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.yadda.search.Searcher;
import pl.edu.sybeto.yadda.search.Updater;
import pl.edu.sybeto.yadda.search.offline.YaddaSolrMapper;
import pl.edu.sybeto.yadda.search.offline.YaddaSolrMapperFactory;
import pl.edu.sybeto.yadda.search.solr.index.Index;
import pl.edu.sybeto.yadda.search.solr.index.MultiHttpIndex;
import pl.edu.sybeto.yadda.search.solr.index.SingleHttpIndex;
import pl.edu.sybeto.yadda.search.solr.model.Mapper;
import pl.edu.sybeto.yadda.search.solr.util.Common;
import pl.edu.sybeto.yadda.service.search.SearchException;
import pl.edu.sybeto.yadda.service.search.indexing.IndexDocument;
import pl.edu.sybeto.yadda.service.search.indexing.IndexSession;
import pl.edu.sybeto.yadda.service.search.query.SearchQuery;
import pl.edu.sybeto.yadda.service.search.searching.ResultsFormat;
import pl.edu.sybeto.yadda.service.search.searching.SearchResults;

/**
 * Gives the Solr indexes by name: the ones set directly (e.g. embedded indexes) and the HTTP
 * indexes described by the servers info, created on first use. Searches them (through a mapper
 * for each index's schema) and opens update sessions on them.
 */
public class IndexManager implements Searcher, Updater {

    private static final Logger log = LoggerFactory.getLogger(IndexManager.class);

    /** Update sessions not used for this long (ms) expire. */
    private static final long SESSION_TIMEOUT = 30 * 60 * 1000L;

    /**
     * Holds both the set indexes and the HTTP indexes created on demand; once cached, an index is
     * not rebuilt even if setServersInfo later supplies different info.
     */
    private final Map<String, Index> indexes = new HashMap<String, Index>();
    private final Map<String, YaddaSolrMapper> mappers = new HashMap<String, YaddaSolrMapper>();
    private SolrServersInfo serversInfo;
    /**
     * A single mapper turns index documents into Solr input documents for every session, whatever
     * the index.
     */
    private final Mapper mapper = new Mapper();

    public synchronized Index getIndex(String indexName) throws SearchException {
        Index index = indexes.get(indexName);
        // Set indexes take precedence over the servers info. Among HTTP names a plain index is
        // checked before a multi index, so a name listed as both becomes a SingleHttpIndex.
        if (index == null && serversInfo != null) {
            if (serversInfo.getIndexNames().contains(indexName)) {
                index = new SingleHttpIndex(serversInfo.getIndexFullPath(indexName));
            } else if (serversInfo.getMultiIndexNames().contains(indexName)) {
                List<String> shards = serversInfo.getMultiIndexShards(indexName);
                index = new MultiHttpIndex(shards.toArray(new String[shards.size()]));
            }
            if (index != null) {
                indexes.put(indexName, index);
            }
        }
        if (index == null) {
            // Reached when the name is unknown to both sources, or when it is not a set index and
            // the servers info is unset.
            throw new SearchException("No index named '" + indexName + "'");
        }
        return index;
    }

    public synchronized Set<String> listIndexNames() {
        // Returns a sorted copy, so callers may iterate it without the lock, and a name found in
        // several sources appears once.
        Set<String> names = new TreeSet<String>(indexes.keySet());
        if (serversInfo != null) {
            names.addAll(serversInfo.getIndexNames());
            names.addAll(serversInfo.getMultiIndexNames());
        }
        return names;
    }

    /** Optimizes every index that supports it. */
    public void optimize() throws SearchException {
        for (String name : listIndexNames()) {
            try {
                // Each name is resolved separately. A SearchException from one index is logged and
                // the rest still run, while other exceptions stop the loop.
                getIndex(name).optimize();
            } catch (SearchException e) {
                log.warn("Index {} not optimized: {}", name, e.getMessage());
            }
        }
    }

    public SearchResults search(String indexName, SearchQuery query, ResultsFormat resultsFormat) throws SearchException {
        Index index = getIndex(indexName);
        YaddaSolrMapper indexMapper;
        // Checking and storing under the lock lets concurrent first searches of one index share a
        // single mapper.
        synchronized (this) {
            indexMapper = mappers.get(indexName);
            if (indexMapper == null) {
                indexMapper = YaddaSolrMapperFactory.forSchema(index.getSchema());
                mappers.put(indexName, indexMapper);
            }
        }
        // The query itself runs outside the lock, so searches proceed in parallel.
        return indexMapper.fromSolrResponse(index.query(indexMapper.toSolrQuery(query, resultsFormat)));
    }

    public IndexSession openSession(String indexName) throws SearchException {
        return new SolrSession(indexName, getIndex(indexName));
    }

    public synchronized void setIndexes(Map<String, Index> indexes) {
        this.indexes.putAll(indexes);
    }

    public synchronized void setServersInfo(SolrServersInfo serversInfo) {
        this.serversInfo = serversInfo;
    }

    /**
     * Update session on a Solr index: changes are sent at once and become visible on commit.
     */
    private class SolrSession implements IndexSession {
        private final String sessionId = UUID.randomUUID().toString();
        private final String indexName;
        private final Index index;
        private final SolrServer server;
        /**
         * True until a commit or rollback succeeds; a failed commit or rollback leaves the session
         * open and usable.
         */
        private boolean opened = true;
        private long lastUse = System.currentTimeMillis();

        SolrSession(String indexName, Index index) throws SearchException {
            this.indexName = indexName;
            this.index = index;
            // The update server is fetched once, so every call of the session goes to that same
            // server.
            this.server = index.getUpdateServer();
        }

        /**
         * Called first by the data operations, commit and rollback: it rejects a closed session
         * and restarts the timeout.
         */
        private void touch() throws SearchException {
            if (!opened) {
                throw new SearchException("Session " + sessionId + " is closed");
            }
            lastUse = System.currentTimeMillis();
        }

        public String getSessionId() {
            return sessionId;
        }

        public String getIndexName() {
            return indexName;
        }

        public void add(Collection<IndexDocument> docs) throws SearchException {
            touch();
            try {
                server.add(mapper.mapToSolrInputDocuments(new ArrayList<IndexDocument>(docs)));
            } catch (Exception e) {
                // Any failure, mapping errors included, is wrapped with the index name, and the
                // session stays open.
                throw new SearchException("Adding documents to index " + indexName + " failed", e);
            }
        }

        public void delete(Collection<String> ids) throws SearchException {
            touch();
            try {
                server.deleteById(new ArrayList<String>(ids));
            } catch (Exception e) {
                throw new SearchException("Deleting documents from index " + indexName + " failed", e);
            }
        }

        public void delete(String field, String value) throws SearchException {
            touch();
            try {
                // The value is escaped so query syntax in it is matched literally; for example,
                // a:b becomes a\:b. The field name is used as given.
                server.deleteByQuery(field + ":" + ClientUtils.escapeQueryChars(value));
            } catch (Exception e) {
                throw new SearchException("Deleting documents from index " + indexName + " failed", e);
            }
        }

        public void undeleteAll() throws SearchException {
            throw new SearchException("Undelete is not supported by Solr indexes");
        }

        public String[] getFieldValues(String docId, String field) throws SearchException {
            touch();
            // Looks the document up by its __ID__ field through index.query rather than the update
            // server, and asks for only the requested field.
            SolrQuery query = new SolrQuery("__ID__:" + ClientUtils.escapeQueryChars(docId));
            query.setFields(field);
            SolrDocumentList docs = index.query(query).getResults();
            // Returns null both when no document matches and, below, when the document lacks the
            // field; if several match, only the first is read.
            if (docs == null || docs.isEmpty()) {
                return null;
            }
            Collection<Object> values = docs.get(0).getFieldValues(field);
            return values == null ? null : Common.toStringArray(values);
        }

        public void commit() throws SearchException {
            touch();
            try {
                server.commit();
                opened = false;
            } catch (Exception e) {
                throw new SearchException("Commit on index " + indexName + " failed", e);
            }
        }

        public void rollback() throws SearchException {
            touch();
            try {
                server.rollback();
                opened = false;
            } catch (Exception e) {
                throw new SearchException("Rollback on index " + indexName + " failed", e);
            }
        }

        public void destroy() throws SearchException {
            // Destroying a committed or rolled-back session does nothing. An open one is rolled
            // back, and a failed rollback is thrown.
            if (opened) {
                rollback();
            }
        }

        public boolean isOpened() {
            return opened;
        }

        public boolean isExpired() {
            // Only reports expiry; touch does not check it.
            return System.currentTimeMillis() > getExpirationTime();
        }

        public long getExpirationTime() {
            // For example, a session last used at t ms expires at t + 1,800,000 ms, thirty minutes
            // later.
            return lastUse + SESSION_TIMEOUT;
        }

        public boolean isReadOnly() {
            return false;
        }

        public boolean isAutoCommit() {
            return false;
        }
    }
}
