package pl.edu.sybeto.yadda.service.search.module.impl;

import pl.edu.sybeto.yadda.service.search.module.Index;

/**
 * Chooses the subindexes of a dynamic multi-index.
 */
public interface IndexSelector {

    /**
     * Only a mutable dynamic multi-index asks this, and only about single indexes.
     */
    boolean accept(Index index);
}
