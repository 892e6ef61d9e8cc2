/*
 * Keeps the module's indexes in a name-keyed map in insertion order, together with a set of
 * listeners that are told about additions. Adding an index registers it by name under the lock.
 * Outside the lock, the index is initialized with this module, its searcher gets the module's
 * filter factory and the listeners are notified; a multi-index then joins the listeners itself.
 * Removal checks that the index is the one registered under its name, drops it and its listener
 * entry, and then lets the index announce its removal.
 */
package pl.edu.sybeto.yadda.service.search.module.impl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import pl.edu.sybeto.yadda.service.search.SearchException;
import pl.edu.sybeto.yadda.service.search.errors.NoSuchIndexException;
import pl.edu.sybeto.yadda.service.search.filter.FilterFactory;
import pl.edu.sybeto.yadda.service.search.module.Index;
import pl.edu.sybeto.yadda.service.search.module.MultiIndex;
import pl.edu.sybeto.yadda.service.search.module.SearchModule;
import pl.edu.sybeto.yadda.service.search.module.event.IndexEventListener;

/**
 * Search module holding its indexes by name. Added indexes are initialized, their searchers get
 * the module's filter factory and the module listeners hear of them; an added multi-index itself
 * becomes a module listener, so it hears of indexes added later.
 */
public class SearchModuleImpl implements SearchModule {

    private final Map<String, Index> indexes = new LinkedHashMap<String, Index>();
    private final Collection<IndexEventListener> moduleListeners = new LinkedHashSet<IndexEventListener>();
    private FilterFactory filterFactory = new FilterFactory();

    public synchronized Index getIndex(String name) throws NoSuchIndexException {
        Index index = indexes.get(name);
        if (index == null) {
            throw new NoSuchIndexException("Index '" + name + "' does not exist");
        }
        return index;
    }

    public synchronized boolean indexExists(String name) {
        return indexes.containsKey(name);
    }

    /**
     * Returns a new list, so callers may change it without affecting the module.
     */
    public synchronized Collection<String> listIndexNames(boolean onlySingle) {
        List<String> names = new ArrayList<String>();
        for (Index index : indexes.values()) {
            if (!onlySingle || index.isSingle()) {
                names.add(index.getName());
            }
        }
        return names;
    }

    public void addIndex(Index index) throws SearchException {
        synchronized (this) {
            // Names are unique: a second index with an existing name is refused before anything is
            // initialized.
            if (indexes.containsKey(index.getName())) {
                throw new SearchException("Index '" + index.getName() + "' already exists");
            }
            indexes.put(index.getName(), index);
        }
        // Runs outside the lock, so other module calls are not blocked while the index
        // initializes.
        index.init(this);
        if (index.getSearcher() != null) {
            index.getSearcher().setFilterFactory(filterFactory);
        }
        // Iterates over a copy, so a listener may add or remove listeners while it is being
        // notified.
        for (IndexEventListener listener : new ArrayList<IndexEventListener>(moduleListeners)) {
            // Skips the index itself, so an index already registered as a listener does not hear
            // of its own addition.
            if (listener != index) {
                listener.indexAddedEvent(index);
            }
        }
        // The multi-index is registered after the notification loop, so it hears only of indexes
        // added later.
        if (index instanceof MultiIndex) {
            addModuleEventListener((MultiIndex) index);
        }
    }

    public void removeIndex(String name) throws SearchException {
        removeIndex(getIndex(name));
    }

    public void removeIndex(Index index) throws SearchException {
        synchronized (this) {
            // Compared by identity, so a different index object that merely shares the name is
            // refused.
            if (indexes.get(index.getName()) != index) {
                throw new NoSuchIndexException("Index '" + index.getName() + "' is not in the module");
            }
            indexes.remove(index.getName());
            if (index instanceof MultiIndex) {
                moduleListeners.remove(index);
            }
        }
        // Called outside the lock, once the index is no longer in the module.
        index.doIndexRemovedEvent();
    }

    public FilterFactory getFilterFactory() {
        return filterFactory;
    }

    public void setFilterFactory(FilterFactory filterFactory) {
        this.filterFactory = filterFactory;
    }

    public synchronized void addModuleEventListener(IndexEventListener listener) {
        moduleListeners.add(listener);
    }

    public synchronized void removeModuleEventListener(IndexEventListener listener) {
        moduleListeners.remove(listener);
    }
}
