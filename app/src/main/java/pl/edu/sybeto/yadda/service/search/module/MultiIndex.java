package pl.edu.sybeto.yadda.service.search.module;

import java.util.Collection;

import pl.edu.sybeto.yadda.service.search.SearchException;
import pl.edu.sybeto.yadda.service.search.module.event.IndexEventListener;

/**
 * An index searching over several subindexes; it listens to them.
 */
public interface MultiIndex extends Index, IndexEventListener {

    Collection<? extends Index> getSubindexes();

    /**
     * Replaces the whole list of subindexes.
     */
    void setSubindexes(Collection<? extends Index> subindexes) throws SearchException;
}
