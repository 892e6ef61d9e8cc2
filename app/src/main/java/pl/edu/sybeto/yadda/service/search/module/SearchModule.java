package pl.edu.sybeto.yadda.service.search.module;

import java.util.Collection;

import pl.edu.sybeto.yadda.service.search.SearchException;
import pl.edu.sybeto.yadda.service.search.errors.NoSuchIndexException;
import pl.edu.sybeto.yadda.service.search.filter.FilterFactory;
import pl.edu.sybeto.yadda.service.search.module.event.IndexEventListener;

/**
 * Holds the indexes by name and the filter factory their searchers use.
 */
public interface SearchModule {

    /** @throws NoSuchIndexException when the module has no index of this name */
    Index getIndex(String name) throws NoSuchIndexException;

    /**
     * Answers false where getIndex would throw.
     */
    boolean indexExists(String name);

    /**
     * @param onlySingle list only single (non-multi) indexes
     */
    Collection<String> listIndexNames(boolean onlySingle);

    /** Registers and initializes the index and tells the module listeners. */
    void addIndex(Index index) throws SearchException;

    void removeIndex(Index index) throws SearchException;

    /**
     * Removes by name instead of by object.
     */
    void removeIndex(String name) throws SearchException;

    FilterFactory getFilterFactory();

    void addModuleEventListener(IndexEventListener listener);

    void removeModuleEventListener(IndexEventListener listener);
}
