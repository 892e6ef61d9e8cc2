/*
 * Simulates the similarity document repository: writes are accepted and ignored. Both listing
 * calls return a fixed two-page sequence of 33 generated items built by a Factory. listDocuments
 * yields full documents and listDeletedDocuments only their ids, with the same numbering, so the
 * two lists match item for item.
 */
package pl.edu.sybeto.yadda.service2.similarity.mock;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import pl.edu.sybeto.yadda.service2.GenericRequest;
import pl.edu.sybeto.yadda.service2.GenericResponse;
import pl.edu.sybeto.yadda.service2.GetFeaturesRequest;
import pl.edu.sybeto.yadda.service2.GetFeaturesResponse;
import pl.edu.sybeto.yadda.service2.GetVersionResponse;
import pl.edu.sybeto.yadda.service2.PagedListResponse;
import pl.edu.sybeto.yadda.service2.VersionHelper;
import pl.edu.sybeto.yadda.service2.common.ParameterRequest;
import pl.edu.sybeto.yadda.service2.similarity.ISimilarityRepositoryService;
import pl.edu.sybeto.yadda.service2.similarity.ListDocumentsRequest;
import pl.edu.sybeto.yadda.service2.similarity.SimilarityDocument;

public class SimilarityRepositoryServiceMock implements ISimilarityRepositoryService {

	/** 
	 * List of supported features: empty, no features supported
	 */
	protected final Set<String> FEATURES = new HashSet<String>();

	/**
	 * Returns success without reading or storing the documents.
	 */
	@Override
	public GenericResponse addDocuments(ParameterRequest<Collection<SimilarityDocument>> docs) {
		return new GenericResponse();
	}

	@Override
	public GenericResponse deleteDocuments(ParameterRequest<Collection<String>> ids) {
		return new GenericResponse();
	}

	@Override
	public PagedListResponse<String> listDeletedDocuments(ListDocumentsRequest request) {
		
		// A fresh factory per call; the only state a factory holds is a nested IdFactory.
		return createResponse(request, new IdFactory());
	}

	@Override
	public PagedListResponse<SimilarityDocument> listDocuments(ListDocumentsRequest request) {
		return createResponse(request, new SimilarityDocumentFactory());
	}
	
	private <T> PagedListResponse<T> createResponse(ListDocumentsRequest request, Factory<T> factory) {
		// Paging depends only on whether a token is present. A null token gives items 0 to 19 plus
		// token "page2". Any non-null token, whatever its value, gives items 20 to 32 with no
		// token, which ends the listing.
		boolean firstPage = request.getResumptionToken() == null;
		int start = 0;
		int size = 20;
		if (!firstPage) {
			start = 20;
			size = 13;
		}
		PagedListResponse<T> response = new PagedListResponse<T>();
		List<T> page = new ArrayList<T>();
		for (int i = start; i < start + size; i++) {
			page.add(factory.create(i));
		}
		response.setPage(page);
		if (firstPage) {
			response.setResumptionToken("page2");
		}
		return response;		
	}

	@Override
	public GetFeaturesResponse getFeatures(GetFeaturesRequest request) {
		return new GetFeaturesResponse(FEATURES);
	}

	@Override
	public GetVersionResponse getVersionResponse(GenericRequest request) {
		return new GetVersionResponse(VersionHelper.currentAPIVersion());
	}	
}
