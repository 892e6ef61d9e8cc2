/*
 * Serves OpenSearch requests. A request with any query string runs a search and puts the results,
 * the echoed query attributes, the offset and the page size into the model for OpenSearchView. A
 * request without one only flags the model as a description request. For a search, decodeRequest
 * copies schema, language, count, startIndex and the q term into the injected SearchRequest. The
 * query factory turns that into a query container, page size and offset are applied to its query,
 * and the search facade runs it against the container's indexes.
 */
package pl.edu.sybeto.yadda.ui.view.search;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

import pl.edu.sybeto.yadda.service.search.query.SearchQuery;
import pl.edu.sybeto.yadda.service.search.query.additional.AdditionalSearchParameter;
import pl.edu.sybeto.yadda.service.search.searching.ResultsFormat;
import pl.edu.sybeto.yadda.service.search.searching.SearchResults;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.search.ISearchFacade;
import pl.edu.sybeto.yadda.ui.search.FieldCondition;
import pl.edu.sybeto.yadda.ui.search.ISearchQueryFactory;
import pl.edu.sybeto.yadda.ui.search.LuceneQueryContainer;
import pl.edu.sybeto.yadda.ui.search.SearchRequest;

/**
 *
 * This class is controler for OpenSearch search.
 */

public class OpenSearchController extends AbstractController {
	
	/**
	 * Names of the request parameters this controller reads. OPERATOR_EQUALS is the operator set
	 * on every field condition it builds.
	 */
	public static final String FIELD_SCHEMA = "schema";
	public static final String FIELD_LANGUAGE = "language";
	public static final String FIELD_STARTINDEX = "startIndex";
	public static final String FIELD_COUNT = "count";
	public static final String FIELD_SEARCHTERMS = "q";
	public static final String OPERATOR_EQUALS = "eq";
	
    /**
     * limit is the field name the q term is searched under, generalSchema is the scheme used when
     * no schema parameter arrives, and atSearchTerms is the key the q term is echoed under.
     */
    String limit = "all";
    String generalSchema = "general";
    String atSearchTerms = "searchTerms";

    private ISearchQueryFactory searchQueryFactory;

    private ISearchFacade searcher;

    private SearchRequest searchRequest;

    private FieldCondition fieldCondition;

    private OpenSearchView openSearchView;

    public void setFieldCondition(FieldCondition fieldCondition) {
        this.fieldCondition = fieldCondition;
    }

    public void setSearchRequest(SearchRequest searchRequest) {
        this.searchRequest = searchRequest;
    }

    public void setOpenSearchView(OpenSearchView openSearchView) {
        this.openSearchView = openSearchView;
    }

    public void setSearchQueryFactory(ISearchQueryFactory searchQueryFactory) {
        this.searchQueryFactory = searchQueryFactory;
    }

    public void setSearcher(ISearchFacade searcher) {
        this.searcher = searcher;
    }

    @Override
    protected ModelAndView handleRequestInternal(HttpServletRequest request, HttpServletResponse response)
            throws Exception {

        SearchResults plainRes;
        ModelAndView mav = new ModelAndView(openSearchView);

        // Any query string counts, even one without q; in that case the search runs with a null
        // search term.
        if (request.getQueryString() != null) {
            // Defaults are 20 results from offset 0. Integer.parseInt throws NumberFormatException
            // for a non-numeric or empty count or startIndex, so no model is returned.
            int resultsPerPage = 20, offset = 0;
            if (request.getParameter(FIELD_COUNT) != null) {
                resultsPerPage = Integer.parseInt(request.getParameter(FIELD_COUNT));
            }
            if (request.getParameter(FIELD_STARTINDEX) != null) {
                offset = Integer.parseInt(request.getParameter(FIELD_STARTINDEX));
            }

            Map<String, String> attributes = prepareAttributesList(request);
            plainRes = processQuery(request, resultsPerPage, offset);
            mav.addObject("isDescription", false);
            mav.addObject("plainRes", plainRes);
            mav.addObject("query", attributes);
            mav.addObject("offset", offset);
            mav.addObject("resultsPerPage", resultsPerPage);
        } else {
            mav.addObject("isDescription", true);
        }
        return mav;
    }

    private SearchResults processQuery(HttpServletRequest request, int resultsPerPage, int offset)
            throws ServiceException {
        SearchQuery query;
        // Stays empty, so no conditions are added beyond those in the request.
        List<FieldCondition> additionalConditions = new LinkedList<FieldCondition>();
        // decodeRequest updates the injected SearchRequest in place, and the result is stored back
        // in the same field. This one object is the one the controller holds for every request.
        searchRequest = decodeRequest(request);
        LuceneQueryContainer queryContainer = searchQueryFactory.build(searchRequest, additionalConditions);

        query = queryContainer.getSearchQuery();

        ResultsFormat format = queryContainer.getResultsFormat();
        // Size and first are set on the built query after the factory returns, overriding any
        // values it set for them.
        query.setSize(resultsPerPage);
        query.setFirst(offset);

        // The empty array means no additional search parameters.
        return searcher.search(queryContainer.getIndexNames(), query, format,
                new AdditionalSearchParameter[0]);
    }

    /**This method decodes request sent to the website and fits it to the SearchRequest format
     * @param request
     * @return searchRequest
     */
    protected SearchRequest decodeRequest(HttpServletRequest request) {
        // A missing schema parameter falls back to generalSchema, which is "general".
        if (request.getParameter(FIELD_SCHEMA) != null) { // schema
            searchRequest.setSearchScheme(request.getParameter(FIELD_SCHEMA));
        } else {
            searchRequest.setSearchScheme(generalSchema);
        }

        // Language is only set when given; otherwise the SearchRequest keeps whatever language it
        // held before.
        if (request.getParameter(FIELD_LANGUAGE) != null) { // language
            searchRequest.setLanguage(request.getParameter(FIELD_LANGUAGE));
        }

        // count and startIndex are also passed as eq conditions on fields of the same names,
        // besides being applied as size and first in processQuery.
        if (request.getParameter(FIELD_COUNT) != null) {
            FieldCondition fieldCondition = new FieldCondition();
            fieldCondition.setFieldName(FIELD_COUNT);
            fieldCondition.setValue(request.getParameter(FIELD_COUNT));
            fieldCondition.setOperator(OPERATOR_EQUALS);
            searchRequest.addField(FIELD_COUNT, fieldCondition);
        }

        if (request.getParameter(FIELD_STARTINDEX) != null) {
            FieldCondition fieldCondition = new FieldCondition();
            fieldCondition.setFieldName(FIELD_STARTINDEX);
            fieldCondition.setValue(request.getParameter(FIELD_STARTINDEX));
            fieldCondition.setOperator(OPERATOR_EQUALS);
            searchRequest.addField(FIELD_STARTINDEX, fieldCondition);
        }

        // The q term always becomes an eq condition on the field named by limit, which is "all".
        // When q is absent, its value is null.
        String searchTerm = request.getParameter(FIELD_SEARCHTERMS);
        FieldCondition fieldCondition = new FieldCondition();
        fieldCondition.setFieldName(limit);
        fieldCondition.setValue(searchTerm);
        fieldCondition.setOperator(OPERATOR_EQUALS);
        searchRequest.addField(limit, fieldCondition);

        return searchRequest;
    }

    /**
     * This method creates a List of Attributes to fill <Query> tag in an Atom specification
     * 
     */
    Map<String, String> prepareAttributesList(HttpServletRequest request) {
        Map<String, String> attributes = new HashMap<String, String>();
        // searchTerms is always put, possibly with a null value, while the other keys appear only
        // for parameters present in the request. Example: ?q=x&count=5 gives {searchTerms=x,
        // count=5}.
        attributes.put(atSearchTerms, request.getParameter(FIELD_SEARCHTERMS));

        if (request.getParameter(FIELD_STARTINDEX) != null) {
            attributes.put(FIELD_STARTINDEX, request.getParameter(FIELD_STARTINDEX));
        }

        if (request.getParameter(FIELD_COUNT) != null) {
            attributes.put(FIELD_COUNT, request.getParameter(FIELD_COUNT));
        }

        if (request.getParameter(FIELD_LANGUAGE) != null) {
            attributes.put(FIELD_LANGUAGE, request.getParameter(FIELD_LANGUAGE));
        }

        return attributes;
    }

}
