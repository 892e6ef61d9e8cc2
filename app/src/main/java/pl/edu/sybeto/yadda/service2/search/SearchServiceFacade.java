package pl.edu.sybeto.yadda.service2.search;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.TreeMap;

import pl.edu.sybeto.ceon.search.model.query.TermsQuery;
import pl.edu.sybeto.ceon.search.model.searching.TermsResults;
import pl.edu.sybeto.yadda.service.search.query.SearchQuery;
import pl.edu.sybeto.yadda.service.search.query.additional.AdditionalSearchParameter;
import pl.edu.sybeto.yadda.service.search.query.criteria.FilterCriterion;
import pl.edu.sybeto.yadda.service.search.searching.FieldRequest;
import pl.edu.sybeto.yadda.service.search.searching.ResultField;
import pl.edu.sybeto.yadda.service.search.searching.ResultsFormat;
import pl.edu.sybeto.yadda.service.search.searching.SearchResult;
import pl.edu.sybeto.yadda.service.search.searching.SearchResults;
import pl.edu.sybeto.yadda.service2.AbstractServiceFacade;
import pl.edu.sybeto.yadda.service2.GenericResponse;
import pl.edu.sybeto.yadda.service2.catalog.CountingIterator;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;

/**
 * Search facade over the search service (service "search" of the repository descriptor): sends the
 * requests, turns an error in a response into a ServiceException and pages through long results
 * with the resumption tokens. Several indexes are searched one after another, their results
 * following each other in the order of the names.
 */
public class SearchServiceFacade extends AbstractServiceFacade<ISearchService> implements ISearchFacade {

    /** Rows read at a time while collecting the terms of a field. */
    private static final int TERMS_PAGE = 1000;

    /**
     * Both a missing response and an error response become a ServiceException. An OK response is
     * returned unchanged.
     */
    private static <R extends GenericResponse> R check(R response) throws ServiceException {
        if (response == null) {
            throw new ServiceException("No response from the search service");
        }
        if (!response.isOK()) {
            throw new ServiceException(response.getError());
        }
        return response;
    }

    public SearchResults search(String indexName, SearchQuery query, ResultsFormat format,
            AdditionalSearchParameter... additionalParameters) throws ServiceException {
        SearchIndexRequest request = new SearchIndexRequest();
        request.setIndexName(indexName);
        request.setQuery(query);
        request.setResultsFormat(format);
        request.setAdditionalParams(additionalParameters);
        // The result is expected to be SearchResults, and the cast fails otherwise.
        return (SearchResults) check(service.search(request)).getResult();
    }

    public SearchResults search(String[] indexNames, SearchQuery query, ResultsFormat format,
            AdditionalSearchParameter... additionalParameters) throws ServiceException {
        // A single index gets the caller's query as it is, without cloning.
        if (indexNames.length == 1) {
            return search(indexNames[0], query, format, additionalParameters);
        }
        List<SearchResult> page = new ArrayList<SearchResult>();
        int offset = 0;
        for (String indexName : indexNames) {
            // Each index gets its own copy, so the caller's query keeps its first and size.
            SearchQuery part = query.clone();
            // Each index is asked for the part of the window it covers. Example: first=5, size=10,
            // index A with 12 matches returns 7 results (5..11). Index B is then asked for
            // first=max(0, 5-12)=0 and size=3.
            part.setFirst(Math.max(0, query.getFirst() - offset));
            // Once the page is full, size drops to 0 but the remaining indexes are still queried,
            // so their counts reach the total.
            part.setSize(Math.max(0, query.getSize() - page.size()));
            SearchResults results = search(indexName, part, format, additionalParameters);
            page.addAll(results.getResults());
            // Running sum of matches in the indexes searched so far. After the loop it is the
            // total count. An empty array of names gives an empty page with count 0.
            offset += results.getCount();
        }
        // The page starts at the caller's first, and the count covers every index.
        return new SearchResults(page, query.getFirst(), offset);
    }

    public SearchResults query(String[] indexNames, SearchQuery query, ResultsFormat format) throws ServiceException {
        // Searches with no additional parameters.
        return search(indexNames, query, format);
    }

    public SearchResults queryWithFilter(String[] indexNames, SearchQuery query, ResultsFormat format, String[] filterNames)
            throws ServiceException {
        return search(indexNames, filtered(query, filterNames), format);
    }

    public CountingIterator<SearchResult> query(String indexName, SearchQuery query) throws ServiceException {
        // A null format asks for ids only.
        return query(indexName, query, null);
    }

    public CountingIterator<SearchResult> query(String indexName, SearchQuery query, ResultsFormat format)
            throws ServiceException {
        // The first page is fetched here, so a failure on it is still the checked
        // ServiceException.
        return new PageIterator(new QueryIndexesRequest(indexName, query, format));
    }

    public CountingIterator<SearchResult> queryWithFilter(String indexName, SearchQuery query, ResultsFormat format,
            String[] filterNames) throws ServiceException {
        return query(indexName, filtered(query, filterNames), format);
    }

    /**
     * Reads the field of every document of the index and returns its distinct values, in term order
     * or by the number of documents holding them (most first), from the lower term on.
     */
    public TermsResults terms(String indexName, TermsQuery query) throws ServiceException {
        // The TreeMap keeps the terms in String.compareTo order, with a document count for each
        // term.
        Map<String, Integer> counts = new TreeMap<String, Integer>();
        SearchQuery all = new SearchQuery();
        // Number of documents fetched per page while walking the whole index.
        all.setSize(TERMS_PAGE);
        CountingIterator<SearchResult> results = query(indexName, all, new ResultsFormat(new FieldRequest(query.getField())));
        while (results.hasNext()) {
            SearchResult result = results.next();
            // "__ID__" is the document id, which the results carry apart from their fields
            for (ResultField field : "__ID__".equals(query.getField()) ? Collections.singletonList(
                    new ResultField(query.getField(), new String[] { result.getDocId() }, null)) : result.getFields()) {
                // Other fields and fields without values are skipped. A value repeated within one
                // document is counted each time.
                if (query.getField().equals(field.getName()) && field.getValues() != null) {
                    for (String value : field.getValues()) {
                        Integer count = counts.get(value);
                        counts.put(value, count == null ? 1 : count + 1);
                    }
                }
            }
        }
        List<String> terms = new ArrayList<String>();
        for (String term : counts.keySet()) {
            // A null lower term keeps every term. A term equal to the lower term is kept only when
            // lowerIncl is set.
            int cmp = query.getLowerTerm() == null ? 1 : term.compareTo(query.getLowerTerm());
            if (cmp > 0 || cmp == 0 && query.isLowerIncl()) {
                terms.add(term);
            }
        }
        if (query.getTermSort() == TermsQuery.Sort.COUNT) {
            // Most documents first. The sort is stable, so terms with equal counts stay in term
            // order. The counts are positive, so the subtraction cannot overflow.
            Collections.sort(terms, (a, b) -> counts.get(b) - counts.get(a));
        }
        // At most size terms are returned. The copy avoids returning a view of the full list. A
        // negative size makes subList throw.
        return new TermsResults(new ArrayList<String>(terms.subList(0, Math.min(query.getSize(), terms.size()))));
    }

    /** The query restricted by the named filter; the search service takes one filter a query. */
    private static SearchQuery filtered(SearchQuery query, String[] filterNames) throws ServiceException {
        // No filter returns the same query instance.
        if (filterNames == null || filterNames.length == 0) {
            return query;
        }
        if (filterNames.length > 1) {
            // More than one filter is refused before any request is sent.
            throw new ServiceException("The search service applies one filter a query, not " + filterNames.length);
        }
        // The filter is set on a copy, so the caller's query is left unchanged.
        SearchQuery filtered = query.clone();
        filtered.setFilterCriterion(new FilterCriterion(filterNames[0], null));
        return filtered;
    }

    /**
     * Reads the result page by page; the next page is asked for when the current one is used up.
     * An error while fetching a later page is thrown as an unchecked exception, since an iterator
     * cannot throw the checked one.
     */
    private class PageIterator implements CountingIterator<SearchResult> {

        private Iterator<SearchResult> page;
        private String token;
        private int count;

        PageIterator(QueryIndexesRequest request) throws ServiceException {
            fetch(request);
        }

        private void fetch(QueryIndexesRequest request) throws ServiceException {
            SearchResponse response = check(service.query(request));
            // A page without results is treated as empty instead of failing.
            page = response.getResults() == null ? Collections.<SearchResult>emptyIterator() : response.getResults().iterator();
            token = response.getResumptionToken();
            // The count is taken from each fetched page, so it follows the latest response.
            count = response.getCount();
        }

        public boolean hasNext() {
            // A page may be empty while a token remains, so pages are fetched until one has
            // results or the token is null.
            while (!page.hasNext() && token != null) {
                try {
                    fetch(new QueryIndexesRequest(token));
                } catch (ServiceException e) {
                    // Iterator methods cannot throw the checked exception, so it is wrapped in an
                    // unchecked one with the original kept as the cause.
                    throw new IllegalStateException(e.getMessage(), e);
                }
            }
            return page.hasNext();
        }

        public SearchResult next() {
            // Going through hasNext lets next fetch the following page when the current one is
            // used up.
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            return page.next();
        }

        public void remove() {
            throw new UnsupportedOperationException();
        }

        /**
         * The total reported by the service, not the number of results iterated so far.
         */
        public int count() {
            return count;
        }
    }
}
