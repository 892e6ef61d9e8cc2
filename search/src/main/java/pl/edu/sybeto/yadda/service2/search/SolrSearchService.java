/*
 * Exposes a Searcher and a FilterManager through the search service API and turns exceptions from
 * these calls into error responses. The current search rejects requests that carry non-null
 * additional parameters; otherwise it passes index name, query and format to the Searcher. The
 * deprecated query method pages through results with resumption tokens. Each response carries the
 * request for the next page, serialized to XML with XStream, and a later request holding that
 * token is rebuilt from it. Filter definitions are added and removed by delegating to the
 * FilterManager.
 */
package pl.edu.sybeto.yadda.service2.search;

import com.google.common.collect.ImmutableSet;
import com.thoughtworks.xstream.XStream;

import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Required;

import pl.edu.sybeto.yadda.search.Searcher;
import pl.edu.sybeto.yadda.search.solr.manage.FilterManager;
import pl.edu.sybeto.yadda.service.search.SearchException;
import pl.edu.sybeto.yadda.service.search.query.SearchQuery;
import pl.edu.sybeto.yadda.service.search.query.additional.AdditionalSearchParameter;
import pl.edu.sybeto.yadda.service.search.searching.ResultsFormat;
import pl.edu.sybeto.yadda.service.search.searching.SearchResults;
import pl.edu.sybeto.yadda.service2.GenericRequest;
import pl.edu.sybeto.yadda.service2.GenericResponse;
import pl.edu.sybeto.yadda.service2.GetFeaturesRequest;
import pl.edu.sybeto.yadda.service2.GetFeaturesResponse;
import pl.edu.sybeto.yadda.service2.GetVersionResponse;
import pl.edu.sybeto.yadda.service2.VersionHelper;
import pl.edu.sybeto.yadda.service2.YaddaError;
import pl.edu.sybeto.yadda.service2.common.ParameterRequest;

/**
 * Adapts the Searcher to the ISearchService API. 
 * 
 */
public class SolrSearchService implements ISearchService {

	private static final Logger log = LoggerFactory
			.getLogger(SolrSearchService.class);

	private static final String ERROR_CODE = "Error code";

	/**
	 * The only feature advertised, returned by getFeatures.
	 */
	private static final Set<String> FEATURES = ImmutableSet.of(
			"pl.edu.sybeto.yadda.service2.search.features#FACETED_SEARCH");

	private Searcher searcher;

	private FilterManager filterManager;
	
	/**
	 * Built once with the type restrictions below and reused both to write tokens and to read them
	 * back.
	 */
	private final XStream serializer = createSerializer();

	/**
	 * Resumption tokens arrive inside requests and are turned back into objects by this instance.
	 * It therefore starts from XStream's default security setup and allows only types under
	 * pl.edu.sybeto.yadda, so a token naming any other type is refused.
	 */
	private static XStream createSerializer() {
		XStream xstream = new XStream();
		XStream.setupDefaultSecurity(xstream);
		xstream.allowTypesByWildcard(new String[] { "pl.edu.sybeto.yadda.**" });
		return xstream;
	}

	@Deprecated
	public SearchResponse query(QueryIndexesRequest inputRequest) {

		SearchResponse result;
		
		try {
			QueryIndexesRequest request;
			// When a token is present it replaces the whole request: index, query and format all
			// come from the token, and the request's other fields are ignored.
			if (inputRequest.getResumptionToken() == null) {
				request = inputRequest;
			} else {
				request = buildRequestFromToken(inputRequest
						.getResumptionToken());
			}
			SearchResults results = searcher.search(request.getIndex(), request
					.getQuery(), request.getResultsFormat());

			// The next-page query is a clone, so the request's own query keeps its offset. first
			// advances by size: for example, first 20 and size 10 give 30 in the token.
			SearchQuery newQuery = request.getQuery().clone();
			newQuery.setFirst(newQuery.getFirst() + newQuery.getSize());

            String token;
            // With a size of 0 the offset would never advance, and an empty page has nothing after
            // it, so either case ends the paging.
            if (request.getQuery().getSize() == 0 || results.getSize() == 0)
            //return no token in case of paging end
            {
                token = null;
            }    
            else
            {
                token = buildToken(request.getIndex(), newQuery, request.getResultsFormat());
            }        
			
			result = new SearchResponse(results.getResults(), results.getCount(), token, results.getFacetResult());

		} catch (Exception e) {
			// Failures in token parsing, searching and token building all arrive here and are
			// logged before becoming an error response.
			log.error(e.getMessage(), e);
			result = new SearchResponse(new YaddaError(ERROR_CODE,e.getMessage(),e));
		}
		
		return result;
	}
	
	@Deprecated
	public SearchResponse search(SearchRequest request) {
		return new SearchResponse(new YaddaError(ERROR_CODE,"Not implemented"));
	}

	public SearchResultsResponse search(SearchIndexRequest request) {

		SearchResultsResponse result; 
		
		try {			
			// Runs before the search, so a request with unsupported parameters never reaches the
			// Searcher.
			handleAdditionalParameters(request);
			
			SearchResults results = searcher.search(request.getIndexName(),
					request.getQuery(), request.getResultsFormat());
			result = new SearchResultsResponse(results);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			result = new SearchResultsResponse(new YaddaError(ERROR_CODE, e.getMessage(), e));
		}
		
		return result;
	}
	
	private void handleAdditionalParameters(SearchIndexRequest request) throws SearchException {
		// Collects the distinct types of the non-null parameters. Any type at all fails the
		// request, so only an empty or all-null parameter list passes. For example, two parameters
		// of type x and one of type y give a message that names x and y once each.
		Set<String> paramTypes = new HashSet<String>();
		for (AdditionalSearchParameter param : request.getAdditionalParams()) {
			if (param != null) {
                paramTypes.add(param.getType());
            }
		}
		if (!paramTypes.isEmpty()) {
			String msg = String.format("Additional params of types (%s) are not supported", StringUtils.join(paramTypes, ","));
			throw new SearchException(msg);
		}
	}
	
	public GenericResponse addFilterDefinition(AddFilterDefinitionRequest request) {

		GenericResponse result;
		
		// A failure while adding the filter is logged and returned as an error rather than thrown;
		// removeFilterDefinition works the same way.
		try {
			filterManager.addFilter(request.getFilterDefinition());
			result = new GenericResponse();

		} catch (Exception e) {
			log.error(e.getMessage(), e);
			result = new GenericResponse(new YaddaError(ERROR_CODE,e.getMessage(),e));
		}
		
		return result;
	}

	public GenericResponse removeFilterDefinition(
			ParameterRequest<String> request) {

		GenericResponse result;
		
		try {
			filterManager.removeFilter(request.getParameter());
			result = new GenericResponse();

		} catch (Exception e) {
			log.error(e.getMessage(), e);
			result = new GenericResponse(new YaddaError(ERROR_CODE,e.getMessage(),e));
		}
		
		return result;
	}

	public GetFeaturesResponse getFeatures(
			GetFeaturesRequest request) {
		return new GetFeaturesResponse(FEATURES);
	}

	public GetVersionResponse getVersionResponse(GenericRequest request) {
		return new GetVersionResponse(VersionHelper.currentAPIVersion());
	}

    /**
     * Serializes a query request built from the given parameters to an XML string
     * used as a resumption token.
     */
	private String buildToken(String index, SearchQuery query, ResultsFormat resultsFormat){
		// Wraps the advanced query with the same index and format, so replaying the token runs the
		// same search one page further on.
		QueryIndexesRequest qir=new QueryIndexesRequest(index, query, resultsFormat);
		return serializer.toXML(qir);
	}

    /**
     * Deserializes String (xml) to QueryIndexesRequest.
     * @param token Token to deserialize.
     */
	private QueryIndexesRequest buildRequestFromToken(String token){
		// A token whose XML is refused by the type check, or is not a QueryIndexesRequest, throws
		// here. query then reports it as an error response.
		return (QueryIndexesRequest)serializer.fromXML(token);
	}

	/**
	 * search and query call the searcher, and the filter methods call the filter manager, without
	 * checking either for null.
	 */
	@Required
	public void setSearcher(Searcher searcher) {
		this.searcher = searcher;
	}

	@Required
	public void setFilterManager(FilterManager filterManager) {
		this.filterManager = filterManager;
	}
}
