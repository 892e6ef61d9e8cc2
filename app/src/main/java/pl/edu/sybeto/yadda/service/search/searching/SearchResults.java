package pl.edu.sybeto.yadda.service.search.searching;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A page of search results: the results, the position of the first one and the total number of
 * matches.
 */
public class SearchResults implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<SearchResult> results = new ArrayList<SearchResult>();
    /**
     * Zero-based position of the first result among all matches. It is the query's first value.
     */
    private int first;
    /**
     * Total number of matches, not the page size. In search-all iteration it is the number of
     * documents in the index.
     */
    private int count;
    private Map<String, Map<String, Long>> facetResult;

    public SearchResults() {
    }

    /**
     * The list is kept, not copied, so addResult() appends to the caller's list.
     */
    public SearchResults(List<SearchResult> results, int first, int count) {
        this.results = results;
        this.first = first;
        this.count = count;
    }

    public void addResult(SearchResult result) {
        results.add(result);
    }

    public List<SearchResult> getResults() {
        return results;
    }

    public void setResults(List<SearchResult> results) {
        this.results = results;
    }

    /** Number of results on this page. */
    public int getSize() {
        return results.size();
    }

    public int getFirst() {
        return first;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    /** Facet counts: for each faceted field, the number of matches per value (null: no facets). */
    public Map<String, Map<String, Long>> getFacetResult() {
        return facetResult;
    }

    public void setFacetResult(Map<String, Map<String, Long>> facetResult) {
        this.facetResult = facetResult;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
