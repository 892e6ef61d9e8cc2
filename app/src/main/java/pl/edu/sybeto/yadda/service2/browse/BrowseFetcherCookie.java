/*
 * Plain holder for what a BrowseSearchFetcher needs in order to be rebuilt: the index name, the
 * selection, the field mapping, the search request and the row offset, all filled through setters.
 */
package pl.edu.sybeto.yadda.service2.browse;

import java.util.Map;

import pl.edu.sybeto.yadda.service2.browse.query.Selection;
import pl.edu.sybeto.yadda.service2.search.SearchIndexRequest;

/**
 * Cookie of a {@link BrowseSearchFetcher}: the search request it built and where it stands, so a
 * fetcher can be restored from it.
 */
public class BrowseFetcherCookie implements Cookie {

    /**
     * Cookie extends Serializable, so the cookie serializes only if the selection, mapping and
     * search request it holds serialize too.
     */
    private static final long serialVersionUID = 1L;

    private String indexName;
    /**
     * Named query, but it holds the relation Selection; the search query that was built lives in
     * request.
     */
    private Selection query;
    private Map<String, Map<String, String>> browse2IndexMapping;
    /**
     * Offset saved as the fetcher's position.
     */
    private int start;
    private SearchIndexRequest request;

    public String getIndexName() {
        return indexName;
    }

    public void setIndexName(String indexName) {
        this.indexName = indexName;
    }

    public Selection getQuery() {
        return query;
    }

    public void setQuery(Selection query) {
        this.query = query;
    }

    public Map<String, Map<String, String>> getBrowse2IndexMapping() {
        return browse2IndexMapping;
    }

    public void setBrowse2IndexMapping(Map<String, Map<String, String>> browse2IndexMapping) {
        this.browse2IndexMapping = browse2IndexMapping;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public SearchIndexRequest getRequest() {
        return request;
    }

    public void setRequest(SearchIndexRequest request) {
        this.request = request;
    }
}
