package pl.edu.sybeto.yadda.search;

import pl.edu.sybeto.yadda.service.search.SearchException;
import pl.edu.sybeto.yadda.service.search.indexing.IndexSession;

/**
 * Provides an open method to get updating sessions.
 */
public interface Updater {

    /**
     * Opens a new session for the specified index name.
     * @param indexName name of the index; implementations may differentiate
     * behaviour depending on the value passed there
     * @return the new session object; never null
     */
    IndexSession openSession(String indexName) throws SearchException;

}
