package pl.edu.sybeto.yadda.service.search.module.impl;

import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.yadda.service.search.SearchException;
import pl.edu.sybeto.yadda.service.search.errors.NoSuchIndexException;
import pl.edu.sybeto.yadda.service.search.module.DynamicMultiIndexFactory;
import pl.edu.sybeto.yadda.service.search.module.Index;
import pl.edu.sybeto.yadda.service.search.module.MultiIndex;
import pl.edu.sybeto.yadda.service.search.module.SearchModule;
import pl.edu.sybeto.yadda.service.search.searching.impl.SearcherImpl;

/**
 * An implementation of the factory interface for dynamic multi indexes.
 * 
 *
 */
public class DynamicMultiIndexFactoryImpl implements DynamicMultiIndexFactory {

    /**
     * The logger. 
     */
    private static final Logger log = LoggerFactory.getLogger(DynamicMultiIndexFactoryImpl.class);
    
    /**
     * A search module which will be the parent of multi-indexes. 
     */
    private SearchModule searchModule;
    
    /** Default constructor. */
    public DynamicMultiIndexFactoryImpl() {
        
    }
    
    /**
     * Creates the factory working for the passed search module. 
     * 
     * @param searchModule A search module.
     */
    public DynamicMultiIndexFactoryImpl(SearchModule searchModule) {
        this.searchModule = searchModule;
    }
    
    
    @Override
    public MultiIndex createMultiIndex(Set<String> indexNames) throws SearchException {
        // A HashSet keeps no order, and sub-indexes that are equal collapse into one entry.
        Set<Index> indexes = new HashSet<Index>();
        StringBuffer nameBuf = new StringBuffer();
        // Iteration follows the passed set's own order, so the joined name depends on it. For
        // example, "a" then "b" gives "a##b". An empty set raises no error and yields a
        // multi-index with no sub-indexes.
        for (String indexName : indexNames) {
            Index index = searchModule.getIndex(indexName);
            // A missing index aborts the whole creation. A non-single index only logs a warning
            // and is still added.
            if (index == null) {
                throw new SearchException(
                        "Set multi-index could not be created (index '" + indexName + "' does not exist");
            } else if (!index.isSingle()) {
                log.warn("Dynamic multi index contains non-single index '" + indexName + "'");
            }
            indexes.add(index);
            if (nameBuf.length() > 0) {
                nameBuf.append("##");
            }
            nameBuf.append(indexName);
        }
        
        // A null selector leaves the multi-index immutable.
        return doCreateMultiIndex(nameBuf.toString(), indexes, null);
    }

    @Override
    public MultiIndex createMultiIndex(String indexName, IndexSelector selector, boolean allowEmpty) 
        throws SearchException {
        Set<Index> indexes = new HashSet<Index>();
        
        // The selector must not be null; it is asked about every index the module lists.
        for (String indName : searchModule.listIndexNames(true)) {
            Index index = searchModule.getIndex(indName);
            if (selector.accept(index)) {
                indexes.add(index);
            }
        }
        
        // When nothing matches, an error is thrown unless the caller allowed an empty multi-index.
        if (indexes.isEmpty() && !allowEmpty) {
            throw new NoSuchIndexException("Subindex set for multi-index with selector is empty");
        }
        
        return doCreateMultiIndex(indexName, indexes, selector);
    }

    
    
    /**
     * The method creating a new dynamic multi-index instance.
     *  
     * @param indexName The name of the index.
     * @param subindexes A set of sub-indexes for the multi-index.
     * @param selector A selector for sub-indexes.
     * @return A newly created multi-index.
     * @throws SearchException may be thrown by multi-index initialization subroutine.
     */
    private MultiIndexDynamicImpl doCreateMultiIndex(String indexName, Set<Index> subindexes, IndexSelector selector) 
        throws SearchException {
        MultiIndexDynamicImpl multiIndex = new MultiIndexDynamicImpl();
        String suffix = null;
        // Without a name, a millisecond timestamp becomes the suffix: "multiIndex.<millis>" for
        // the index and "searcher.<millis>" for its searcher.
        if (indexName != null) {
            suffix = indexName;
        } else {
            suffix = String.valueOf(System.currentTimeMillis());
            indexName = "multiIndex." + suffix;
        }
        
        // Only selector-based multi-indexes are marked mutable.
        if (selector != null) {
            multiIndex.setMutable(true);
        }
        
        multiIndex.setName(indexName);
        multiIndex.setSubindexes(subindexes);
        multiIndex.setIndexSelector(selector);
        SearcherImpl searcher = new SearcherImpl();
        searcher.setId("searcher." + suffix);
        multiIndex.setSearcher(searcher);
        
        // init runs last, after name, sub-indexes, selector and searcher are all set.
        multiIndex.init(searchModule);
        
        return multiIndex;
    }

    @Override
    public void setSearchModule(SearchModule searchModule) {
        this.searchModule = searchModule;
    }


}
