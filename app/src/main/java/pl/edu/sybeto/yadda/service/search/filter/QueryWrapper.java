package pl.edu.sybeto.yadda.service.search.filter;

import org.apache.lucene.search.Query;

import pl.edu.sybeto.yadda.service.search.SearchException;

/**
 * Gives a Lucene query, built only when asked for.
 */
public interface QueryWrapper {

    /**
     * May throw while building. Callers that never ask never pay for building.
     */
    Query getQuery() throws SearchException;
}
