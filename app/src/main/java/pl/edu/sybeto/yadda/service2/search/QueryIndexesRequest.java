/*
 * Carries one call of ISearchService.query in one of two shapes: a fresh query of one index with
 * its query and results format, or only the resumption token of the previous page. In the token
 * shape the other fields stay null.
 */
package pl.edu.sybeto.yadda.service2.search;

import pl.edu.sybeto.yadda.service.search.query.SearchQuery;
import pl.edu.sybeto.yadda.service.search.searching.ResultsFormat;
import pl.edu.sybeto.yadda.service2.GenericRequest;

/**
 * Query of one index, or the continuation of an earlier query given by its resumption token.
 */
public class QueryIndexesRequest extends GenericRequest {

    private static final long serialVersionUID = 1L;

    private String index;
    private SearchQuery query;
    private ResultsFormat resultsFormat;
    private String resumptionToken;

    public QueryIndexesRequest(String index, SearchQuery query, ResultsFormat resultsFormat) {
        this.index = index;
        this.query = query;
        this.resultsFormat = resultsFormat;
    }

    /**
     * In this form the index, query and format stay null, so the token alone identifies the page.
     */
    public QueryIndexesRequest(String resumptionToken) {
        this.resumptionToken = resumptionToken;
    }

    public String getIndex() {
        return index;
    }

    public SearchQuery getQuery() {
        return query;
    }

    public ResultsFormat getResultsFormat() {
        return resultsFormat;
    }

    public String getResumptionToken() {
        return resumptionToken;
    }
}
