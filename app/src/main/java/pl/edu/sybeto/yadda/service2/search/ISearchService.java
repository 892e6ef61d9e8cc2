package pl.edu.sybeto.yadda.service2.search;

import pl.edu.sybeto.yadda.service2.GenericRequest;
import pl.edu.sybeto.yadda.service2.GenericResponse;
import pl.edu.sybeto.yadda.service2.GetFeaturesRequest;
import pl.edu.sybeto.yadda.service2.GetFeaturesResponse;
import pl.edu.sybeto.yadda.service2.GetVersionResponse;
import pl.edu.sybeto.yadda.service2.common.ParameterRequest;

/**
 * The search service: searches the indexes of the repository, within named filters.
 */
public interface ISearchService {

    /**
     * Errors come back inside the response, not as exceptions. The facade's check turns them into
     * a ServiceException.
     */
    SearchResultsResponse search(SearchIndexRequest request);

    /** A page of results with a resumption token for the next page. */
    SearchResponse query(QueryIndexesRequest request);

    /**
     * The request carries the whole FilterDefinition to register.
     */
    GenericResponse addFilterDefinition(AddFilterDefinitionRequest request);

    /**
     * The filter is given by a single String parameter.
     */
    GenericResponse removeFilterDefinition(ParameterRequest<String> request);

    GetFeaturesResponse getFeatures(GetFeaturesRequest request);

    GetVersionResponse getVersionResponse(GenericRequest request);
}
