package pl.edu.sybeto.yadda.service.search.module.config;

import pl.edu.sybeto.yadda.service.search.SearchException;
import pl.edu.sybeto.yadda.service.search.module.Index;

/**
 * Configuration of an index: its metadata and how its searcher data are created.
 */
public interface IndexConfiguration {

    /**
     * Set before init; IndexConfigurationMultiImpl puts the index name in its errors.
     */
    void setIndex(Index index);

    void init() throws SearchException;

    IndexMetadata getIndexMetadata();

    /** New (not yet acquired) searcher data; null when the index cannot be searched yet. */
    LuceneSearcherData createLuceneSearcher() throws SearchException;
}
