package pl.edu.sybeto.yadda.service.search.module.event;

import pl.edu.sybeto.yadda.service.search.SearchException;
import pl.edu.sybeto.yadda.service.search.module.Index;

/**
 * Hears about changes of indexes: an index registered with an index hears of that index; one
 * registered with the search module also hears of indexes added to the module.
 */
public interface IndexEventListener {

    void activityChangedEvent(boolean active, Index index) throws SearchException;

    void indexChangedEvent(Index index) throws SearchException;

    void indexRemovedEvent(Index index) throws SearchException;

    /**
     * Sent to every module listener for each index added to the module, except to the added index
     * itself.
     */
    void indexAddedEvent(Index index) throws SearchException;
}
