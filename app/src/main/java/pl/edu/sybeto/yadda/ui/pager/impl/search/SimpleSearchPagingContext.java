/*
 * Runs one page of a search and keeps the facet filters the user picked as context attributes.
 * performSearch builds the conditions from those attributes, and the factory turns them into a
 * query container. The query is cut down to the current page and sent to the searcher with the
 * container's filters. The raw results are stored as the result list, and the ElementInfo objects
 * extracted from them become the current page. Parser and too-general query errors leave an empty
 * page with a message key, and any other service failure is rethrown.
 */
package pl.edu.sybeto.yadda.ui.pager.impl.search;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

import pl.edu.sybeto.yadda.client.hierarchy.ElementInfo;
import pl.edu.sybeto.yadda.client.hierarchy.ElementInfoFieldData;
import pl.edu.sybeto.yadda.client.hierarchy.InfoService;
import pl.edu.sybeto.yadda.client.hierarchy.ObjectInfo;
import pl.edu.sybeto.yadda.service.search.errors.TooManyClausesException;
import pl.edu.sybeto.yadda.service.search.query.SearchQuery;
import pl.edu.sybeto.yadda.service.search.query.additional.AdditionalSearchParameter;
import pl.edu.sybeto.yadda.service.search.searching.ResultsFormat;
import pl.edu.sybeto.yadda.service.search.searching.SearchParserException;
import pl.edu.sybeto.yadda.service.search.searching.SearchResult;
import pl.edu.sybeto.yadda.service.search.searching.SearchResults;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.search.ISearchFacade;
import pl.edu.sybeto.yadda.ui.exceptions.SystemException;
import pl.edu.sybeto.yadda.ui.pager.IHighlightablePagingContext;
import pl.edu.sybeto.yadda.ui.search.FieldCondition;
import pl.edu.sybeto.yadda.ui.search.ISearchQueryFactory;
import pl.edu.sybeto.yadda.ui.search.LuceneQueryContainer;
import pl.edu.sybeto.yadda.ui.search.SearchRequest;

/**
 * Pager over the results of a search request, page by page, narrowed by the facet filters the user
 * picked (kept as attributes "filter_&lt;field&gt;_#_&lt;value&gt;").
 */
public class SimpleSearchPagingContext extends AbstractSearchPagingContext<List<ElementInfo>>
        implements IHighlightablePagingContext<List<ElementInfo>> {

    /**
     * Only attributes whose key starts with this prefix are read as facet filters; any other
     * attribute is left alone.
     */
    static final String FILTER_PREFIX = "filter_";

    /**
     * Sits between the field and the value inside the attribute key. For example, field "year" and
     * value "2001" give the key "filter_year_#_2001".
     */
    static final String FILTER_SEPARATOR = "_#_";

    protected SearchRequest searchRequest;

    protected ISearchQueryFactory searchQueryFactory;

    protected ISearchFacade searcher;

    private InfoService infoService;

    /**
     * Narrows the results to those whose field has the value.
     */
    public void addFieldFacetFilter(String field, String value) {
        // The same field and value always give the same key, so picking a filter twice names one
        // attribute.
        setAttribute(FILTER_PREFIX + field + FILTER_SEPARATOR + value, value);
    }

    /**
     * Removes a filter, named "&lt;field&gt;_#_&lt;value&gt;" as in {@link #getLimits()}.
     */
    public void removeFieldFacetFilter(String filter) {
        // The argument lacks the prefix, in the same form prepareAdditionalConditions reports as a
        // limit, so the prefix is added back before removing.
        getAttributes().remove(FILTER_PREFIX + filter);
    }

    /**
     * @return the conditions of the facet filters; also sets the limits shown on the page
     */
    public List<FieldCondition> prepareAdditionalConditions() {
        List<FieldCondition> conditions = new ArrayList<FieldCondition>();
        List<String> limits = new ArrayList<String>();
        for (Map.Entry<String, String> attribute : getAttributes().entrySet()) {
            if (attribute.getKey().startsWith(FILTER_PREFIX)) {
                // Strips the prefix, leaving "field_#_value", which is both split into a condition
                // and kept as a limit.
                String filter = attribute.getKey().substring(FILTER_PREFIX.length());
                String[] parts = StringUtils.splitByWholeSeparator(filter, FILTER_SEPARATOR);
                // Each filter becomes an exact "eq" condition on its field, so every picked filter
                // narrows the results further.
                conditions.add(new FieldCondition(parts[0], parts[1], "eq"));
                limits.add(filter);
            }
        }
        // The limits are replaced on every call, so the page shows exactly the filters used in
        // this search.
        setLimits(limits);
        return conditions;
    }

    /**
     * The factory combines the user's request with the facet conditions into the query, the
     * indexes to search, the results format and the filters.
     */
    public LuceneQueryContainer getLuceneQueryContainer(List<FieldCondition> additionalConditions) {
        return searchQueryFactory.build(searchRequest, additionalConditions);
    }

    /**
     * @return the container's query limited to the current page
     */
    public SearchQuery prepareSearchQuery(LuceneQueryContainer queryContainer) {
        SearchQuery query = queryContainer.getSearchQuery();
        // The offset is the page number times the page size. With currentPageNumber 2 and 20 items
        // per page, results 40 to 59 are requested.
        query.setFirst(currentPageNumber * getItemsPerPage());
        query.setSize(getItemsPerPage());
        return query;
    }

    /**
     * @return the search filters to apply, as additional parameters of the search
     */
    public AdditionalSearchParameter[] prepareAdditionalParameters(List<String> filters) {
        // A null filter list gives an empty array, not null, and each filter name is wrapped as a
        // "filter" parameter.
        AdditionalSearchParameter[] parameters = new AdditionalSearchParameter[filters == null ? 0 : filters.size()];
        for (int i = 0; i < parameters.length; i++) {
            parameters[i] = new FilterParameter(filters.get(i));
        }
        return parameters;
    }

    @Override
    protected void performSearch() {
        // Cleared first so that validResult is true only after a search completes; the error
        // branch leaves it false.
        validResult = false;
        // Building the conditions here also resets the limits, so they always match the query
        // being run.
        LuceneQueryContainer queryContainer = getLuceneQueryContainer(prepareAdditionalConditions());
        ResultsFormat format = queryContainer.getResultsFormat();
        SearchQuery query = prepareSearchQuery(queryContainer);
        try {
            // A format with no field requests is passed as null rather than as an empty format.
            SearchResults results = searcher.search(queryContainer.getIndexNames(), query,
                    format.getFieldRequests().isEmpty() ? null : format,
                    prepareAdditionalParameters(queryContainer.getFilters()));
            // The full raw results are kept even when some of them yield no ElementInfo below.
            setResultList(results.getResults());
            List<ElementInfo> infos = new ArrayList<ElementInfo>();
            for (ObjectInfo info : infoService.extractSearchResults(results.getResults(), ElementInfoFieldData.ALL_FIELDS, query)) {
                // Extracted objects that are not ElementInfo are dropped, so the page can hold
                // fewer entries than the result list.
                if (info instanceof ElementInfo) {
                    infos.add((ElementInfo) info);
                }
            }
            currentPage = infos;
            // The total is the searcher's count over all matches, not the size of this page.
            totalResults = results.getCount();
            validResult = true;
        } catch (ServiceException e) {
            Throwable cause = e.getCause();
            // Only these two causes count as errors in the user's query. The page and result list
            // are emptied and the total is set to 0, so the view shows no stale results.
            if (cause instanceof SearchParserException || cause instanceof TooManyClausesException) {
                currentPage = new ArrayList<ElementInfo>();
                setResultList(new ArrayList<SearchResult>());
                totalResults = 0;
                // These are message keys for the view: one for a query that cannot be parsed, the
                // other for a query that matches too broadly.
                errorMessage = cause instanceof SearchParserException ? "invalid.search.query" : "search.query.too.general";
            } else {
                // Any other service failure, whatever its cause, is treated as a system error and
                // propagated.
                throw new SystemException("search", "Exception when searching", e);
            }
        }
    }

    /**
     * @return the words searched for with "eq" conditions
     */
    @Override
    public Set<String> getSearchTerms() {
        // Only "eq" conditions supply terms for highlighting; other operators are skipped.
        Set<String> terms = new HashSet<String>();
        for (FieldCondition condition : searchRequest.getFields()) {
            if ("eq".equals(condition.getOperator())) {
                // A null description becomes empty, and words are split on spaces, tabs and double
                // quotes and then lower-cased. For example, "\"Deep Learning\" nets" gives {deep,
                // learning, nets}; the set drops repeated words.
                for (String word : StringUtils.split(StringUtils.defaultString(condition.getValueDescription()), " \t\"")) {
                    terms.add(word.toLowerCase());
                }
            }
        }
        return terms;
    }

    @Override
    public void expand(String index) {
    }

    @Override
    public void collapse(String index) {
    }

    public ISearchFacade getSearcher() {
        return searcher;
    }

    public void setSearcher(ISearchFacade searcher) {
        this.searcher = searcher;
    }

    public SearchRequest getSearchRequest() {
        return searchRequest;
    }

    public void setSearchRequest(SearchRequest searchRequest) {
        this.searchRequest = searchRequest;
    }

    public void setSearchQueryFactory(ISearchQueryFactory searchQueryFactory) {
        this.searchQueryFactory = searchQueryFactory;
    }

    public void setInfoService(InfoService infoService) {
        this.infoService = infoService;
    }

    /** A named search filter passed with a search. */
    public static class FilterParameter implements AdditionalSearchParameter {

        private static final long serialVersionUID = 1L;

        private final String name;

        public FilterParameter(String name) {
            this.name = name;
        }

        /**
         * The fixed type tells the searcher that the name is a filter to apply.
         */
        public String getType() {
            return "filter";
        }

        public String getName() {
            return name;
        }
    }
}
