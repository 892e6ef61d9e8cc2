package pl.edu.sybeto.yadda.service2.search;

import pl.edu.sybeto.ceon.search.model.query.TermsQuery;
import pl.edu.sybeto.ceon.search.model.searching.TermsResults;
import pl.edu.sybeto.yadda.service.search.query.SearchQuery;
import pl.edu.sybeto.yadda.service.search.query.additional.AdditionalSearchParameter;
import pl.edu.sybeto.yadda.service.search.searching.ResultsFormat;
import pl.edu.sybeto.yadda.service.search.searching.SearchResult;
import pl.edu.sybeto.yadda.service.search.searching.SearchResults;
import pl.edu.sybeto.yadda.service2.catalog.CountingIterator;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;

/**
 * Client facade of the search service.
 */
public interface ISearchFacade {

    /** One page of the documents of the index matching the query. */
    SearchResults search(String indexName, SearchQuery query, ResultsFormat format,
            AdditionalSearchParameter... additionalParameters) throws ServiceException;

    /** One page of the documents of the given indexes matching the query. */
    SearchResults search(String[] indexNames, SearchQuery query, ResultsFormat format,
            AdditionalSearchParameter... additionalParameters) throws ServiceException;

    /** {@link #search} without additional parameters; a null format returns ids only. */
    SearchResults query(String[] indexNames, SearchQuery query, ResultsFormat format) throws ServiceException;

    /** {@link #query} restricted by the named filters registered with the service. */
    SearchResults queryWithFilter(String[] indexNames, SearchQuery query, ResultsFormat format, String[] filterNames)
            throws ServiceException;

    /** Every document of the index matching the query, fetched page by page while iterating. */
    CountingIterator<SearchResult> query(String indexName, SearchQuery query) throws ServiceException;

    /** {@link #query(String, SearchQuery)} with the given result fields; a null format returns ids only. */
    CountingIterator<SearchResult> query(String indexName, SearchQuery query, ResultsFormat format) throws ServiceException;

    /** {@link #query(String, SearchQuery, ResultsFormat)} restricted by the named filters registered with the service. */
    CountingIterator<SearchResult> queryWithFilter(String indexName, SearchQuery query, ResultsFormat format, String[] filterNames)
            throws ServiceException;

    /** Terms of one field of the index. */
    TermsResults terms(String indexName, TermsQuery query) throws ServiceException;
}
