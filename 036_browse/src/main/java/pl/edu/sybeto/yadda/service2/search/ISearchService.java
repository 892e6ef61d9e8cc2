package pl.edu.sybeto.yadda.service2.search;

/**
 * The search service: searches the indexes of the repository.
 */
public interface ISearchService {

    SearchResultsResponse search(SearchIndexRequest request);
}
