package pl.edu.sybeto.yadda.service.search.module.impl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.yadda.common.utils.Utils;
import pl.edu.sybeto.yadda.service.search.SearchException;
import pl.edu.sybeto.yadda.service.search.errors.ObjectDestroyedException;
import pl.edu.sybeto.yadda.service.search.errors.SearchMultiExceptionFactory;
import pl.edu.sybeto.yadda.service.search.indexing.Indexer;
import pl.edu.sybeto.yadda.service.search.module.Index;
import pl.edu.sybeto.yadda.service.search.module.SearchModule;
import pl.edu.sybeto.yadda.service.search.module.config.FieldMetadata;
import pl.edu.sybeto.yadda.service.search.module.config.IndexConfiguration;
import pl.edu.sybeto.yadda.service.search.module.config.IndexMetadata;
import pl.edu.sybeto.yadda.service.search.module.config.LuceneSearcherData;
import pl.edu.sybeto.yadda.service.search.module.config.impl.LuceneSearcherDataImpl;
import pl.edu.sybeto.yadda.service.search.module.event.IndexEventListener;
import pl.edu.sybeto.yadda.service.search.searching.Searcher;

/**
 * An abstract implementation of indexes. This implementation extracts common functionality for indexes. 
 * 
 *
 */
public abstract class IndexAbstractImpl implements Index {
    
    
    /**
     * The logger. 
     */
    private static final Logger log = LoggerFactory.getLogger(IndexAbstractImpl.class);
    
    /**
     * The search module for this index.
     */
    private SearchModule searchModule;
    
    /**
     * The name of index.
     */
    protected String name;
    
    /**
     * The inner indexer.
     */
    protected Indexer indexer;
    
    /**
     * The inner searcher.
     */
    protected Searcher searcher;
    
    /**
     * Inner data useful for searching indexed data.
     */
    protected LuceneSearcherDataImpl luceneSearcherData;
    
    /**
     * Object shared for synchronization.
     */
    protected Object configMutex = new Object();
    
    /**
     * Time of the last check of staleness of the inner searcher data.
     */
    private long lastSearcherDataCheck = 0;
    
    /**
     * Interval of staleness of inner object checking.
     */
    private static final int SEARCHER_DATA_CHECK_INTERVAL = 600000;
    
    /**
     * Is the index destroyed.
     */
    private boolean destroyed = false;
    
    /**
     * Is the index active.
     */
    protected boolean active = true;
    
    /**
     * A collection of index event listeners.
     */
    protected Collection<IndexEventListener> eventListeners = new LinkedHashSet<IndexEventListener>();
    
    
    /**
     * Gets the primary indexer.
     * @return The primary indexer. 
     * @see #getIndexer(boolean)
     */
    @Override
    public Indexer getIndexer() {
        return getIndexer(false);
    }    
    /**
     * Sets the indexer.
     * @param indexer The indexer. 
     */
    public void setIndexer(Indexer indexer) {
        this.indexer = indexer;
    }

    
    
    @Override
    public Indexer getIndexer(boolean returnPrivate) {
        // Returns null when there is no indexer. A private indexer is hidden unless returnPrivate
        // is true.
        return (indexer == null || (!returnPrivate && indexer.isPrivateIndexer()) ? null : indexer);
    }

    
    @Override
    public String getName() {
        return name;
    }
    /**
     * Sets name of the index.
     * @param name The name of the index. 
     */
    public void setName(String name) {
        this.name = name;
    }
    
    @Override
    public Searcher getSearcher() {
        return searcher;
    }
    /**
     * Sets a searcher for the index.
     * @param searcher The searcher for the index. 
     */
    public void setSearcher(Searcher searcher) {
        this.searcher = searcher;
    }
    
    @Override
    public LuceneSearcherData getLuceneSearcherData() throws SearchException {
        // configMutex guards luceneSearcherData and the destroyed flag. closeLuceneSearcherData
        // takes the same lock, so handing out data cannot interleave with closing it.
        synchronized(configMutex) {
            if (destroyed) {
                throw new ObjectDestroyedException("Index '" + name + "' is destroyed and can not be used");
            }
            if (!active) {
                throw new SearchException("Index '" + name + "' is not active and can not be searched");
            }
            // This runs before the lazy creation below. A stale-data check closes the current data
            // through doIndexChangedEvent, and a fresh one is then created here. Listeners are
            // notified while this lock is held; the nested close re-enters the same monitor.
            checkIfLuceneSearcherDataCurrent();
            
            if (luceneSearcherData == null) {
                IndexConfiguration config = getIndexConfiguration();
                // The configuration must return a LuceneSearcherDataImpl, or this cast fails.
                luceneSearcherData = (LuceneSearcherDataImpl)config.createLuceneSearcher();
                // A null result is returned without acquiring and is not cached, so the next call
                // tries again.
                if (luceneSearcherData == null) {
                    return null;
                }
                luceneSearcherData.setIndexName(name);
            }
            // Every successful call acquires once, and the caller must release once, as
            // getDocumentCount does.
            luceneSearcherData.acquire();
            return luceneSearcherData;
        }
    }

    @Override
    public Collection<String> getSearchableFieldNames() throws SearchException {
        List<String> fields = new ArrayList<String>();
        
        IndexConfiguration config = getIndexConfiguration();
        if (config == null) {
            return fields;
        }
        IndexMetadata metadata = config.getIndexMetadata();
        if (metadata == null) {
            return fields;
        }
        
        for (FieldMetadata meta : metadata.getAllFieldsMetadata()) {
            if (meta.isSearchable()) {
                fields.add(meta.getName());
            }
        }
        
        return fields;
    }
    
    /**
     * Checks if the inner object is still current. If the check time expired the method launches the current-check 
     * and call {@link #doIndexChangedEvent()} if the check fails.
     * 
     * @throws SearchException Thrown by launching check of the inner object or by the {@link #doIndexChangedEvent()} 
     * call.
     */
    private void checkIfLuceneSearcherDataCurrent() throws SearchException {
        // The check runs at most once every 600000 ms (10 minutes). Because lastSearcherDataCheck
        // starts at 0, the first call always checks.
        if (System.currentTimeMillis() - lastSearcherDataCheck > SEARCHER_DATA_CHECK_INTERVAL) {
            // The time is stamped before checking, so a failing check is not repeated until the
            // next interval.
            lastSearcherDataCheck = System.currentTimeMillis();
            try {
                if (luceneSearcherData != null && !luceneSearcherData.isCurrent()) {
                    log.debug("Lucene searcher data is not current (index: " + name+ ")");
                    doIndexChangedEvent();
                } else {
                    log.debug("Lucene searcher data is current (index: " + name+ ")");
                }
            } catch (Exception e) {
                // Any failure, including one from listeners in doIndexChangedEvent, is wrapped
                // here.
                throw new SearchException("Up-to-date check of Lucene searcher data failed (index: " + name + ")", e);
            }
        }
    }

    
    @Override
    public int getDocumentCount() throws SearchException {
        LuceneSearcherData searcherData = null;

        try {
            searcherData = getLuceneSearcherData();
            // An index without searcher data reports 0 documents.
            return searcherData == null ? 0 : searcherData.getDocumentsNumber();
        } finally {
            // Releases even when getDocumentsNumber throws, but only if data was actually
            // acquired.
            if (searcherData != null) {
                searcherData.release();
            }
        }
    }

    
    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public void setActive(boolean active) throws SearchException {
        // The flag is set first. Listeners are notified even if closing fails, and all errors are
        // thrown together at the end.
        this.active = active;
        
        List<SearchException> errors = null;
        
        // Deactivation closes the data. Reactivation creates nothing here; the data is rebuilt
        // lazily on the next getLuceneSearcherData.
        if (!active) {
            // if not active, then close inner lucene searcher data
            try {
                closeLuceneSearcherData();
            } catch (SearchException e) {
                if (errors == null) {
                    errors = new ArrayList<SearchException>();
                }
                errors.add(e);
            }
        }
        
        for (IndexEventListener listener : eventListeners) {
            try {
                listener.activityChangedEvent(active, this);
            } catch (SearchException e) {            
                if (errors == null) {
                    errors = new ArrayList<SearchException>();
                }
                errors.add(e);
            }
        }
        
        if (!Utils.emptyCollection(errors)) {
            throw SearchMultiExceptionFactory.createException(
                    "Error occured while populating 'index activity changed' event", errors);
        }
    }

    @Override
    public void addEventListener(IndexEventListener listener) {
        // Listeners live in a LinkedHashSet, so a duplicate add is ignored and notification
        // follows registration order.
        eventListeners.add(listener);
    }

    @Override
    public void removeEventListener(IndexEventListener listener) {
        eventListeners.remove(listener);
    }

    
    @Override
    public void doIndexChangedEvent() throws SearchException {
        // The data is closed before listeners run, so the next access builds fresh data. Listeners
        // still run if closing fails.
        List<SearchException> errors = null;
        
        try {
            // close underlying lucene data
            closeLuceneSearcherData();
        } catch (SearchException e) {
            if (errors == null) {
                errors = new ArrayList<SearchException>();
            }
            errors.add(e);
        }

        // notify event listeners
        for (IndexEventListener listener : eventListeners) {
            try {
                listener.indexChangedEvent(this);
            } catch (SearchException e) {
                if (errors == null) {
                    errors = new ArrayList<SearchException>();
                }
                errors.add(e);
            }
        }
        
        if (!Utils.emptyCollection(errors)) {
            throw SearchMultiExceptionFactory.createException(
                    "Error occured while populating 'index changed' event", errors);
        }
    }

    
    @Override
    public void doIndexRemovedEvent() throws SearchException {
        // Listeners hear of the removal before the index is destroyed. They are then cleared, so
        // they receive no later events.
        List<SearchException> errors = null;
        
        // notify event listeners
        for (IndexEventListener listener : eventListeners) {
            try {
                listener.indexRemovedEvent(this);
            } catch (SearchException e) {
                if (errors == null) {
                    errors = new ArrayList<SearchException>();
                }
                errors.add(e);
            }
        }
        // destroy listeners collection
        eventListeners.clear();
        
        // Destruction runs even if some listener failed; every error is thrown together.
        try {
            // destroy object
            destroy();
        } catch (SearchException e) {
            if (errors == null) {
                errors = new ArrayList<SearchException>();
            }
            errors.add(e);
        }
        
        if (!Utils.emptyCollection(errors)) {
            throw SearchMultiExceptionFactory.createException(
                    "Error occured while populating 'index removed' event", errors);
        }
    }


    @Override
    public SearchModule getSearchModule() {
        return searchModule;
    }
    /**
     * Sets the search module using the passed parameter.
     * @param searchModule The search module. 
     */
    protected void setSearchModule(SearchModule searchModule) {
        this.searchModule = searchModule;
    } 
    /**
     * Sets a search module and adds the index to the search module.
     * @param searchModule The search module.
     * @throws SearchException Thrown by searchModule.addIndex(). 
     */
    public void setAddToSearchModule(SearchModule searchModule) throws SearchException {
        // The module is stored before addIndex, so the module already sees this index with its
        // module set.
        this.searchModule = searchModule;
        searchModule.addIndex(this);
    }
    
    /**
     * Calls {@link #closeLuceneSearcherData(boolean)} with parameter doDestroy set to false.
     * @throws SearchException Propagates the exception thrown by {@link #closeLuceneSearcherData(boolean)}.
     */
    protected void closeLuceneSearcherData() throws SearchException {
        closeLuceneSearcherData(false);
    }
    
    /**
     * 
     * @param doDestroy Do not use anymore given lucene resources.
     * @throws SearchException Thrown by method's synchronized part execution if closing resources failed.
     */
    protected void closeLuceneSearcherData(boolean doDestroy) throws SearchException {
        synchronized(configMutex) {
            if (doDestroy) {
                // The flag is set before closing, so even if close throws, later
                // getLuceneSearcherData calls are refused.
                destroyed = true;
            }
            if (luceneSearcherData != null) {
                LuceneSearcherData old = luceneSearcherData;
                // The field is cleared before close, so a failing close does not leave the closed
                // data in use.
                luceneSearcherData = null;
                old.close();
            }
        }
    }
    
    @Override
    public void destroy() throws SearchException {
        // A second call does nothing. The destroyed flag is set only through
        // closeLuceneSearcherData(true), and this read is outside the lock.
        if (destroyed) {
            return;
        }
        
        List<Exception> errors = null;
        
        try {
            closeLuceneSearcherData(true);
        } catch (Exception e) {
            if (errors == null) {
                errors = new ArrayList<Exception>();
            }
            errors.add(e);
        }
        
        // The indexer is destroyed even if closing the searcher data failed.
        if (indexer != null) {
            try {
                indexer.destroy();
            } catch (Exception e) {
                if (errors == null) {
                    errors = new ArrayList<Exception>();
                }
                errors.add(e);
            }
        }
        
        if (!Utils.emptyCollection(errors)) {
            throw SearchMultiExceptionFactory.createException("Error while destroying index '" + name + "'", errors);
        }
    }
    
    
    
}
