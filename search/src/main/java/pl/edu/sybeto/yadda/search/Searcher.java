/*
 * Declares one search call over an index chosen by name, taking a query and a results format and
 * failing with `SearchException`.
 */
package pl.edu.sybeto.yadda.search;

import pl.edu.sybeto.yadda.service.search.SearchException;
import pl.edu.sybeto.yadda.service.search.query.SearchQuery;
import pl.edu.sybeto.yadda.service.search.searching.ResultsFormat;
import pl.edu.sybeto.yadda.service.search.searching.SearchResults;

/**
 * Searches named indexes.
 */
public interface Searcher {

    SearchResults search(String indexName, SearchQuery query, ResultsFormat resultsFormat) throws SearchException;
}
