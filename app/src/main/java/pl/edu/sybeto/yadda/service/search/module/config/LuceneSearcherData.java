package pl.edu.sybeto.yadda.service.search.module.config;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.search.Searcher;

import pl.edu.sybeto.yadda.service.search.SearchException;

/**
 * An open Lucene searcher and reader of an index, shared by the searches running on it: each user
 * acquires and releases it; it is closed for good once closed and released by all.
 */
public interface LuceneSearcherData {

    Searcher getSearcher();

    IndexReader getIndexReader();

    IndexMetadata getIndexMetadata();

    String getIndexName();

    /**
     * For a multi-index, the sum of its subindexes' versions.
     */
    long getIndexVersion();

    int getMaxDoc();

    int getDocumentsNumber();

    /** Whether the index on disk is still the one this data reads. */
    boolean isCurrent() throws SearchException;

    /**
     * Each acquire must be matched by exactly one release.
     */
    void acquire();

    void release() throws SearchException;

    /**
     * Takes full effect only after every user has released it.
     */
    void close() throws SearchException;
}
