/*
 * Wraps the answer of a search, which is either a result object or an error handed to
 * GenericResponse; each constructor sets only one of them.
 */
package pl.edu.sybeto.yadda.service2.search;

import java.io.Serializable;

import pl.edu.sybeto.yadda.service2.GenericResponse;
import pl.edu.sybeto.yadda.service2.YaddaError;

/**
 * Answer of {@link ISearchService#search(SearchIndexRequest)}: the search results, or an error.
 */
public class SearchResultsResponse extends GenericResponse {

    private static final long serialVersionUID = 1L;

    /**
     * Typed only as Serializable, so the caller casts it to the result type it expects.
     */
    private Serializable result;

    public SearchResultsResponse(Serializable result) {
        this.result = result;
    }

    public SearchResultsResponse(YaddaError error) {
        super(error);
    }

    public Serializable getResult() {
        return result;
    }
}
