/*
 * Spring view that writes either an OpenSearch description document or a search-results feed,
 * chosen by the isDescription flag in the model. The XML is built as a string by the injected
 * ISearchResult2OpenSearch and then written to the response as UTF-8. The controller must put its
 * values under the key names defined here.
 */
package pl.edu.sybeto.yadda.ui.view.search;

import java.io.PrintWriter;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.view.AbstractView;

import pl.edu.sybeto.yadda.service.search.searching.SearchResults;

public class OpenSearchView extends AbstractView {

    /**
     * Injected through the setter below and used on every render, so it must be set before the
     * view is rendered.
     */
    ISearchResult2OpenSearch searchResult2OpenSearch;
    /**
     * Model keys; each must match the key the controller used when it filled the model, or the
     * lookups below return null.
     */
    public static final String plainRes = "plainRes";
    public static final String offset = "offset";
    public static final String resultsPerPage = "resultsPerPage";
    public static final String query = "query";
    public static final String isDescription = "isDescription";

    public void setSearchResult2OpenSearch(ISearchResult2OpenSearch searchResult2OpenSearch) {
        this.searchResult2OpenSearch = searchResult2OpenSearch;
    }



    @Override
    protected void renderMergedOutputModel(Map model, HttpServletRequest request, HttpServletResponse response) throws Exception {
        // The isDescription entry must be present, because a null Boolean is unboxed at the if and
        // throws NullPointerException.
        Boolean isDescriptionValue = (Boolean) model.get(isDescription);
        String result = null;
        if (isDescriptionValue) {
            result = searchResult2OpenSearch.createDescription(request);
        } else {
            SearchResults plainResValue = (SearchResults) model.get(plainRes);
            // These two Integers are unboxed into export's int parameters, so both must be present
            // when the description flag is false.
            Integer offsetValue = (Integer) model.get(offset);
            Integer resultsPerPageValue = (Integer) model.get(resultsPerPage);
            Map<String, String> attributes = (Map) model.get(query);
            result = searchResult2OpenSearch.export(plainResValue, offsetValue, resultsPerPageValue, attributes);
        }
        // Set before getWriter so the writer encodes in UTF-8, matching the UTF-8 XML declaration
        // the converter writes. The same content type is used for both branches.
        response.setContentType("application/rss+xml");
        response.setCharacterEncoding("UTF-8");
        PrintWriter writer = response.getWriter();
        writer.write(result);
    }
}
