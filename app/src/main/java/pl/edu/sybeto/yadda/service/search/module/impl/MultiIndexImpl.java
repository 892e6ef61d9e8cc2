/*
 * Implements an index spanning a list of subindexes: it tracks them, listens to their events and
 * relays their changes as its own change event. init prepares every subindex before binding the
 * IndexConfigurationMulti to this index and its subindexes, then sets up the indexer, if any, and
 * the searcher. Subclasses share the subindex list and configuration field and replace the
 * configuration through setIndexConfiguration.
 */
package pl.edu.sybeto.yadda.service.search.module.impl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import pl.edu.sybeto.yadda.service.search.SearchException;
import pl.edu.sybeto.yadda.service.search.errors.SearchConfigException;
import pl.edu.sybeto.yadda.service.search.module.Index;
import pl.edu.sybeto.yadda.service.search.module.MultiIndex;
import pl.edu.sybeto.yadda.service.search.module.SearchModule;
import pl.edu.sybeto.yadda.service.search.module.config.IndexConfiguration;
import pl.edu.sybeto.yadda.service.search.module.config.IndexConfigurationMulti;
import pl.edu.sybeto.yadda.service.search.searching.impl.SearcherImpl;

public class MultiIndexImpl extends IndexAbstractImpl implements MultiIndex {
    private boolean initialized = false;
    protected List<Index> subindexes = new ArrayList<Index>();
    protected IndexConfigurationMulti indexConfiguration;

    @Override public boolean isSingle() {
        return false;
    }

    @Override public Collection<? extends Index> getSubindexes() {
        return subindexes;
    }

    @Override public void setSubindexes(Collection<? extends Index> subinds) throws SearchException {
        // Repeats are skipped by equals, so [a, b, a] yields [a, b] with this index registered
        // once on each.
        subindexes.clear();
        for (Index ind: subinds) {
            if (subindexes.contains(ind)) {
                continue;
            }
            subindexes.add(ind);
            ind.addEventListener(this);
        }
    }

    @Override public void init(SearchModule searchModule) throws SearchException {
        // The flag is set before any work, so a second call does nothing even if the first one
        // threw part way.
        if (!initialized) {
            initialized = true;
            setSearchModule(searchModule);
            for (Index ind: subindexes) {
                ind.init(searchModule);
            }
            if (indexConfiguration == null) {
                throw new SearchConfigException("Multi index '" + name + "' has null index configuration");
            }
            indexConfiguration.setIndex(this);
            indexConfiguration.setSubindexes(subindexes);
            indexConfiguration.init();
            if (indexer != null) {
                indexer.init(this);
            }
            // With no searcher injected, a SearcherImpl is created with id name + ".searcher",
            // e.g. "books.searcher" for an index named "books".
            if (searcher == null) {
                searcher = new SearcherImpl();
                searcher.setId(name + ".searcher");
            }
            searcher.init(this);
        }
    }

    /**
     * Unregisters from every subindex before clearing the list, so former subindexes stop sending
     * events here.
     */
    @Override public void destroy() throws SearchException {
        for (Index ind: subindexes) {
            ind.removeEventListener(this);
        }
        subindexes.clear();
        super.destroy();
    }

    @Override public void activityChangedEvent(boolean active, Index index) throws SearchException {
        if (subindexes.contains(index)) {
            doIndexChangedEvent();
        }
    }

    @Override public void indexChangedEvent(Index index) throws SearchException {
        if (subindexes.contains(index)) {
            doIndexChangedEvent();
        }
    }

    @Override public void indexRemovedEvent(Index index) throws SearchException {
        if (subindexes.contains(index)) {
            subindexes.remove(index);
            doIndexChangedEvent();
        }
    }

    @Override public void indexAddedEvent(Index index) throws SearchException {
        // nothing to do here - dynamic multi indexes may override this method
    }


    @Override public IndexConfiguration getIndexConfiguration() {
        return indexConfiguration;
    }

    /**
     * A null argument is rejected too, since instanceof is false for null.
     */
    public void setIndexConfiguration(IndexConfiguration indexConfiguration) throws SearchException {
        if (!(indexConfiguration instanceof IndexConfigurationMulti))  {
            throw new SearchConfigException("Multi index expects multi configuration");
        }
        // The swap and the closing of Lucene searcher data happen together under configMutex, so
        // other code holding that lock never sees one without the other.
        synchronized (configMutex) {
            this.indexConfiguration = (IndexConfigurationMulti)indexConfiguration;
            closeLuceneSearcherData();
        }
    }
}
