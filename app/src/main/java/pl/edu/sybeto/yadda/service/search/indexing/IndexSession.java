package pl.edu.sybeto.yadda.service.search.indexing;

import java.util.Collection;

import pl.edu.sybeto.yadda.service.search.SearchException;

/**
 * A write session on one index: changes become visible on commit and are dropped on rollback.
 * A session not used for its time-out expires.
 */
public interface IndexSession {

    /**
     * Random per session in IndexerImpl, so ids of two sessions do not repeat.
     */
    String getSessionId();

    String getIndexName();

    /** Adds (or replaces, by id) the documents. */
    void add(Collection<IndexDocument> docs) throws SearchException;

    /** Deletes the documents with the given ids. */
    void delete(Collection<String> ids) throws SearchException;

    /** Deletes the documents whose (untokenized) field has the value. */
    void delete(String field, String value) throws SearchException;

    void undeleteAll() throws SearchException;

    /** Stored values of a field of the document with the given id (null if there is none). */
    String[] getFieldValues(String docId, String field) throws SearchException;

    /**
     * Makes this session's changes visible; in IndexerImpl the session is closed afterwards and
     * further calls throw.
     */
    void commit() throws SearchException;

    /**
     * Drops the pending changes; in IndexerImpl the session is closed afterwards as well.
     */
    void rollback() throws SearchException;

    /** Ends the session, dropping what was not committed. */
    void destroy() throws SearchException;

    boolean isOpened();

    /**
     * True once the session has gone unused past getExpirationTime.
     */
    boolean isExpired();

    long getExpirationTime();

    boolean isReadOnly();

    boolean isAutoCommit();
}
