/*
 * Interface of the store that feeds the similarity index. Documents and deletions go in as
 * parameter requests. Both the stored documents and the ids of the deleted ones are read back page
 * by page with resumption tokens.
 */
package pl.edu.sybeto.yadda.service2.similarity;

import java.util.Collection;

import pl.edu.sybeto.yadda.service2.GenericRequest;
import pl.edu.sybeto.yadda.service2.GenericResponse;
import pl.edu.sybeto.yadda.service2.GetFeaturesRequest;
import pl.edu.sybeto.yadda.service2.GetFeaturesResponse;
import pl.edu.sybeto.yadda.service2.GetVersionResponse;
import pl.edu.sybeto.yadda.service2.PagedListResponse;
import pl.edu.sybeto.yadda.service2.common.ParameterRequest;

/**
 * Store of the documents the similarity index is built from, with the ids of deleted ones.
 */
public interface ISimilarityRepositoryService {

    GenericResponse addDocuments(ParameterRequest<Collection<SimilarityDocument>> docs);

    GenericResponse deleteDocuments(ParameterRequest<Collection<String>> ids);

    PagedListResponse<SimilarityDocument> listDocuments(ListDocumentsRequest request);

    /**
     * Returns ids rather than documents, paged the same way as listDocuments.
     */
    PagedListResponse<String> listDeletedDocuments(ListDocumentsRequest request);

    GetFeaturesResponse getFeatures(GetFeaturesRequest request);

    GetVersionResponse getVersionResponse(GenericRequest request);
}
