package pl.edu.sybeto.yadda.service.search.module;

import java.util.Collection;

import pl.edu.sybeto.yadda.service.search.SearchException;
import pl.edu.sybeto.yadda.service.search.indexing.Indexer;
import pl.edu.sybeto.yadda.service.search.module.config.IndexConfiguration;
import pl.edu.sybeto.yadda.service.search.module.config.LuceneSearcherData;
import pl.edu.sybeto.yadda.service.search.module.event.IndexEventListener;
import pl.edu.sybeto.yadda.service.search.searching.Searcher;

/**
 * A named index of the search module, with its indexer, searcher and configuration.
 */
public interface Index {

    String getName();

    /**
     * SearchModule.addIndex calls this when registering the index.
     */
    void init(SearchModule searchModule) throws SearchException;

    /**
     * False for a multi-index; IndexerImpl works only with a single configuration.
     */
    boolean isSingle();

    IndexConfiguration getIndexConfiguration();

    /** The indexer, unless it is private. */
    Indexer getIndexer();

    /**
     * true also returns a private indexer.
     */
    Indexer getIndexer(boolean returnPrivate);

    Searcher getSearcher();

    /** Acquired searcher data; the caller must release it. Null when there is none. */
    LuceneSearcherData getLuceneSearcherData() throws SearchException;

    Collection<String> getSearchableFieldNames() throws SearchException;

    int getDocumentCount() throws SearchException;

    boolean isActive();

    void setActive(boolean active) throws SearchException;

    void addEventListener(IndexEventListener listener);

    void removeEventListener(IndexEventListener listener);

    /** The index content changed: cached searcher data is dropped and listeners told. */
    void doIndexChangedEvent() throws SearchException;

    /** The index is removed: listeners are told and the index destroyed. */
    void doIndexRemovedEvent() throws SearchException;

    SearchModule getSearchModule();

    void destroy() throws SearchException;
}
