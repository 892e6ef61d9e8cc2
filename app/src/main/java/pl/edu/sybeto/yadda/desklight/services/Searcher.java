package pl.edu.sybeto.yadda.desklight.services;

import pl.edu.sybeto.yadda.desklight.services.search.QueryToBigException;
import pl.edu.sybeto.yadda.desklight.services.search.SearcherQuery;
import pl.edu.sybeto.yadda.service.search.searching.SearchResults;

/**
 * The search service of the repository.
 */
public interface Searcher {

    /**
     * @throws QueryToBigException when the query matches more than the service can return
     */
    SearchResults search(SearcherQuery query) throws QueryToBigException, RepositoryException;
}
