/*
 * Bean for ISearchService.search that names the index, the query, the results format and any extra
 * search parameters. It is built empty and filled through the setters before it is sent.
 */
package pl.edu.sybeto.yadda.service2.search;

import pl.edu.sybeto.yadda.service.search.query.SearchQuery;
import pl.edu.sybeto.yadda.service.search.query.additional.AdditionalSearchParameter;
import pl.edu.sybeto.yadda.service.search.searching.ResultsFormat;
import pl.edu.sybeto.yadda.service2.GenericRequest;

/**
 * Request to search one index of the search service.
 */
public class SearchIndexRequest extends GenericRequest {

    private static final long serialVersionUID = 1L;

    private String indexName;
    private SearchQuery query;
    private ResultsFormat resultsFormat;
    /**
     * Starts as an empty array, so a request with no extra parameters does not carry null;
     * setAdditionalParams can still store null if it is given null.
     */
    private AdditionalSearchParameter[] additionalParams = new AdditionalSearchParameter[0];

    public String getIndexName() {
        return indexName;
    }

    public void setIndexName(String indexName) {
        this.indexName = indexName;
    }

    public SearchQuery getQuery() {
        return query;
    }

    public void setQuery(SearchQuery query) {
        this.query = query;
    }

    public ResultsFormat getResultsFormat() {
        return resultsFormat;
    }

    public void setResultsFormat(ResultsFormat resultsFormat) {
        this.resultsFormat = resultsFormat;
    }

    public AdditionalSearchParameter[] getAdditionalParams() {
        return additionalParams;
    }

    /**
     * Stores the array reference as passed, so the caller's later changes to its elements show
     * through.
     */
    public void setAdditionalParams(AdditionalSearchParameter[] additionalParams) {
        this.additionalParams = additionalParams;
    }
}
