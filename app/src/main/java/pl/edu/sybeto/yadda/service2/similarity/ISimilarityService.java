/*
 * Interface of the similarity query service. findSimilar answers page by page with a total count,
 * and named filters are added and removed through the same request types the search service uses.
 */
package pl.edu.sybeto.yadda.service2.similarity;

import pl.edu.sybeto.yadda.service2.GenericRequest;
import pl.edu.sybeto.yadda.service2.GenericResponse;
import pl.edu.sybeto.yadda.service2.GetFeaturesRequest;
import pl.edu.sybeto.yadda.service2.GetFeaturesResponse;
import pl.edu.sybeto.yadda.service2.GetVersionResponse;
import pl.edu.sybeto.yadda.service2.PagedListResponseWithCount;
import pl.edu.sybeto.yadda.service2.common.ParameterRequest;
import pl.edu.sybeto.yadda.service2.search.AddFilterDefinitionRequest;

/**
 * The similarity service: finds documents similar to a query, within named filters.
 */
public interface ISimilarityService {

    PagedListResponseWithCount<SimilarityResult> findSimilar(SimilarityRequest request);

    GenericResponse addFilterDefinition(AddFilterDefinitionRequest request);

    /**
     * The filter is named by the String parameter of the request, as in removeFilterDefinition of
     * the search service.
     */
    GenericResponse removeFilterDefinition(ParameterRequest<String> filterName);

    GetFeaturesResponse getFeatures(GetFeaturesRequest request);

    GetVersionResponse getVersionResponse(GenericRequest request);
}
