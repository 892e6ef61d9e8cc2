package pl.edu.sybeto.yadda.ui.view.search;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import pl.edu.sybeto.yadda.service.search.searching.SearchResults;

public interface ISearchResult2OpenSearch {
    /**Exports search results to XML with OpenSearch results specifications.
     * The search query is used to fill search query details related to search in opensearch result.
     * @param results - search results
     * @param offset - search offset (used in open search result specifications)
     * @param resultsPerPage - results per page (used in open search result specification)
     * @param query - query that originated search results
     * @return
     */
    public abstract String export(SearchResults results,  int offset, int resultsPerPage, Map<String, String> query);
    /**Generates OpenSearch description document for given request.
     * @param request
     * @return
     */
    public abstract String createDescription(HttpServletRequest request);
}
