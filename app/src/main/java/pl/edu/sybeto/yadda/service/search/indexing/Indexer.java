package pl.edu.sybeto.yadda.service.search.indexing;

import pl.edu.sybeto.yadda.service.search.SearchException;
import pl.edu.sybeto.yadda.service.search.module.Index;

/**
 * Writes documents into an index through sessions.
 */
public interface Indexer {

    /**
     * Binds the indexer to its index; connect and recreate need it done first.
     */
    void init(Index index) throws SearchException;

    String getId();

    void setId(String id);

    /** A private indexer is not handed out by its index unless asked for explicitly. */
    boolean isPrivateIndexer();

    /** Opens a write session (one at a time per index). */
    IndexSession connect() throws SearchException;

    /** Drops all documents of the index. */
    void recreate() throws SearchException;

    /**
     * Afterwards the indexer opens no more sessions.
     */
    void destroy() throws SearchException;
}
