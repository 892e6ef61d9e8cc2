package pl.edu.sybeto.yadda.service.search.module;

import java.util.Set;

import pl.edu.sybeto.yadda.service.search.SearchException;
import pl.edu.sybeto.yadda.service.search.module.impl.IndexSelector;

/**
 * Creates multi-indexes at run time, over named indexes or over the indexes a selector accepts.
 */
public interface DynamicMultiIndexFactory {

    /**
     * Each name must belong to an index of the search module.
     */
    MultiIndex createMultiIndex(Set<String> indexNames) throws SearchException;

    MultiIndex createMultiIndex(String indexName, IndexSelector selector, boolean allowEmpty) throws SearchException;

    void setSearchModule(SearchModule searchModule);
}
