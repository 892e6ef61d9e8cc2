/*
 * A single index that owns one IndexConfigurationSingle and does its setup on the first init call
 * only. That call binds the index to the search module and initializes the configuration. It then
 * creates a default indexer and searcher for any that were not injected, and initializes both
 * against this index. The searcher-data lifecycle inherited from IndexAbstractImpl reads the
 * configuration back through getIndexConfiguration. That code and setIndexConfiguration both hold
 * configMutex.
 */
package pl.edu.sybeto.yadda.service.search.module.impl;

import pl.edu.sybeto.yadda.service.search.SearchException;
import pl.edu.sybeto.yadda.service.search.errors.SearchConfigException;
import pl.edu.sybeto.yadda.service.search.indexing.impl.IndexerImpl;
import pl.edu.sybeto.yadda.service.search.module.SearchModule;
import pl.edu.sybeto.yadda.service.search.module.config.IndexConfiguration;
import pl.edu.sybeto.yadda.service.search.module.config.IndexConfigurationSingle;
import pl.edu.sybeto.yadda.service.search.searching.impl.SearcherImpl;

/**
 * A single-index implementation based on {@link IndexAbstractImpl} implementation. 
 * 
 *
 */
public class IndexSingleImpl extends IndexAbstractImpl {

    
    /**
     * Object's configuration.
     */
    private IndexConfigurationSingle indexConfiguration;
    
    /**
     * Has the object been initialized before.
     */
    private boolean initialized = false;
    
    @Override
    public boolean isSingle() {
        return true;
    }

    
    /**
     * Sets search module, configures itself, create (if needed) indexer and searcher and initializes them.
     */
    @Override
    public void init(SearchModule searchModule) throws SearchException {
        // The flag is set before any setup step. If the configuration is missing or a later step
        // throws, a second init call still returns early and does not retry.
        if (!initialized) {
            initialized = true;
        } else {
            // ignore
            return;
        }
        setSearchModule(searchModule);
        
        // If setName was never called, name is null and the message shows "null".
        if (indexConfiguration == null) {
            throw new SearchConfigException("Index '" + name + "' have null index configuration");
        }
        indexConfiguration.setIndex(this);
        indexConfiguration.init();
        
        // An indexer or searcher set through the setters is kept. Only a missing one gets a
        // default, with an id built from the index name, so an index named "books" gets
        // "books.indexer" and "books.searcher".
        if (indexer == null) {
            indexer = new IndexerImpl();
            indexer.setId(name + ".indexer");
        }
        if (searcher == null) {
            searcher = new SearcherImpl();
            searcher.setId(name + ".searcher");
        }
        // The configuration is bound and initialized first, so the indexer and searcher see a
        // configured index when they init.
        indexer.init(this);
        searcher.init(this);
    }
    
    
    @Override
    public IndexConfiguration getIndexConfiguration() {
        return indexConfiguration;
    }
    
    /**
     * Sets a single-index configuration synchronously.
     *  
     * @throws SearchConfigException If the passed parameter is not a single-index configuration.
     */
    public void setIndexConfiguration(IndexConfiguration indexConfiguration) throws SearchConfigException {
        if (!(indexConfiguration instanceof IndexConfigurationSingle)) {
            throw new SearchConfigException("Single index expects single index configuration");
        }
        // The lock is the one getLuceneSearcherData holds while it reads the configuration.
        // Searcher data that is already built is not closed or rebuilt by this swap.
        synchronized(configMutex) {
            this.indexConfiguration = (IndexConfigurationSingle)indexConfiguration;
        }
    }



   

}
