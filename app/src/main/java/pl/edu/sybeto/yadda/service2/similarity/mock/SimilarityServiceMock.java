/*
 * Simulates similarity search by returning generated results. It ignores everything in the request
 * except whether a resumption token is present. Results come in two pages whose sizes are set by
 * the two constants. Ids come from IdFactory and scores fall as the index rises. Filter
 * definitions are accepted and ignored.
 */
package pl.edu.sybeto.yadda.service2.similarity.mock;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import pl.edu.sybeto.yadda.service2.GenericRequest;
import pl.edu.sybeto.yadda.service2.GenericResponse;
import pl.edu.sybeto.yadda.service2.GetFeaturesRequest;
import pl.edu.sybeto.yadda.service2.GetFeaturesResponse;
import pl.edu.sybeto.yadda.service2.GetVersionResponse;
import pl.edu.sybeto.yadda.service2.PagedListResponseWithCount;
import pl.edu.sybeto.yadda.service2.VersionHelper;
import pl.edu.sybeto.yadda.service2.common.ParameterRequest;
import pl.edu.sybeto.yadda.service2.search.AddFilterDefinitionRequest;
import pl.edu.sybeto.yadda.service2.similarity.ISimilarityService;
import pl.edu.sybeto.yadda.service2.similarity.SimilarityRequest;
import pl.edu.sybeto.yadda.service2.similarity.SimilarityResult;

public class SimilarityServiceMock implements ISimilarityService {

	/** 
	 * List of supported features: empty, no features supported
	 */
	protected final Set<String> FEATURES = new HashSet<String>();
	
	/**
	 * Together the page sizes give the fixed total of 13 reported on every page.
	 */
	private static final int FIRST_PAGE = 10;
	private static final int SECOND_PAGE = 3;
	
	public PagedListResponseWithCount<SimilarityResult> findSimilar(
			SimilarityRequest request) {
		// A null token gives results 0 to 9 with token "page2"; any non-null token gives results
		// 10 to 12 and no token.
		boolean firstPage = request.getResumptionToken() == null;
		int start = 0;
		int size = FIRST_PAGE;
		if (!firstPage) {
			start = FIRST_PAGE;
			size = SECOND_PAGE;
		}
		PagedListResponseWithCount<SimilarityResult> response = new PagedListResponseWithCount<SimilarityResult>();
		List<SimilarityResult> page = new ArrayList<SimilarityResult>();
		IdFactory idFactory = new IdFactory();
		for (int i = start; i < start + size; i++) {
			SimilarityResult result = new SimilarityResult();
			result.setId(idFactory.create(i));
			// Score is 1/(i+2): 0.5 for the first result, about 0.333 for the second and 1/14,
			// about 0.071, for the last, so results come in descending score order.
			result.setScore(1.0f / (i+2));
			page.add(result);
		}
		response.setPage(page);
		if (firstPage)
			response.setResumptionToken("page2");
		response.setTotalCount(FIRST_PAGE + SECOND_PAGE);
		return response;
	}

	public GetFeaturesResponse getFeatures(GetFeaturesRequest request) {
		return new GetFeaturesResponse(FEATURES);
	}

	public GetVersionResponse getVersionResponse(GenericRequest request) {
		return new GetVersionResponse(VersionHelper.currentAPIVersion());
	}

	public GenericResponse addFilterDefinition(AddFilterDefinitionRequest request) {
		return new GenericResponse();
	}

	public GenericResponse removeFilterDefinition(ParameterRequest<String> filterName) {
		return new GenericResponse();
	}

}
