/*
 * Writes to and maintains one Lucene index directory. It opens the directory, adds and deletes
 * documents, merges in another directory, optimizes, recreates, closes with commit or rollback,
 * and destroys it. It also makes searcher data over the directory's current contents.
 */
package pl.edu.sybeto.yadda.service.search.module.config;

import java.util.Collection;

import org.apache.lucene.store.Directory;

import pl.edu.sybeto.yadda.service.search.SearchException;
import pl.edu.sybeto.yadda.service.search.indexing.impl.document.LuceneDocument;

/**
 * A Lucene index directory on disk and its writer.
 */
public interface PhysicalLuceneIndex {

    /** How pending writes end when the index is closed. */
    enum CloseMode {
        COMMIT, ROLLBACK
    }

    void open() throws SearchException;

    boolean isOpened();

    void addDocuments(Collection<LuceneDocument> docs, boolean deleteBeforeAddition) throws SearchException;

    void deleteDocuments(Collection<String> ids) throws SearchException;

    void deleteDocuments(String field, String value) throws SearchException;

    void undeleteAllDocuments() throws SearchException;

    void recreate() throws SearchException;

    void optimize() throws SearchException;

    void mergeIndex(Directory mergeDir) throws SearchException;

    void close(CloseMode closeMode) throws SearchException;

    void destroy() throws SearchException;

    /**
     * The single-index configuration casts this result to LuceneSearcherDataImpl, so
     * implementations must return that class or a subclass.
     */
    LuceneSearcherData createNativeLuceneSearcher(boolean useRamDirectory) throws SearchException;
}
