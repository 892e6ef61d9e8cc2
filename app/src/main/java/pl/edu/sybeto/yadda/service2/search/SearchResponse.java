package pl.edu.sybeto.yadda.service2.search;

import java.util.List;
import java.util.Map;

import pl.edu.sybeto.yadda.service.search.searching.SearchResult;
import pl.edu.sybeto.yadda.service2.GenericResponse;
import pl.edu.sybeto.yadda.service2.YaddaError;

/**
 * A page of query results: the results, the total count, the facet counts and the resumption
 * token of the next page (null on the last page).
 */
public class SearchResponse extends GenericResponse {

    private static final long serialVersionUID = 1L;

    private List<SearchResult> results;
    /**
     * The total number of matches, not the size of this page.
     */
    private int count;
    /**
     * Null on the last page, which is where PageIterator stops asking for more.
     */
    private String resumptionToken;
    private Map<String, Map<String, Long>> facetResult;

    public SearchResponse(List<SearchResult> results, int count, String resumptionToken,
            Map<String, Map<String, Long>> facetResult) {
        this.results = results;
        this.count = count;
        this.resumptionToken = resumptionToken;
        this.facetResult = facetResult;
    }

    /**
     * An error response leaves results and token null and count 0.
     */
    public SearchResponse(YaddaError error) {
        super(error);
    }

    public List<SearchResult> getResults() {
        return results;
    }

    public int getCount() {
        return count;
    }

    public String getResumptionToken() {
        return resumptionToken;
    }

    public Map<String, Map<String, Long>> getFacetResult() {
        return facetResult;
    }
}
