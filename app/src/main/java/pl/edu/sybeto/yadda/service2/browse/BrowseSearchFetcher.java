/*
 * Pages through search-index hits for a browse Selection by turning its fields and conditions into
 * a SearchIndexRequest, with names translated through browse2IndexMapping. The first fetchData
 * builds the request and stores it in a BrowseFetcherCookie, together with the selection, the
 * mapping and the index name. Later fetches, and fetchers restored from that cookie, reuse the
 * stored request and change only its first-hit offset. The navigation methods adjust start and
 * call fetchData. getPage wraps the latest SearchResults in a ResultPage that builds its rows on
 * first read, with columns in the selection's field order.
 */
package pl.edu.sybeto.yadda.service2.browse;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

import pl.edu.sybeto.yadda.service.search.query.SearchOperator;
import pl.edu.sybeto.yadda.service.search.query.SearchQuery;
import pl.edu.sybeto.yadda.service.search.query.criteria.BooleanCriterion;
import pl.edu.sybeto.yadda.service.search.query.criteria.FieldCriterion;
import pl.edu.sybeto.yadda.service.search.query.criteria.FieldPhraseCriterion;
import pl.edu.sybeto.yadda.service.search.searching.FieldRequest;
import pl.edu.sybeto.yadda.service.search.searching.ResultField;
import pl.edu.sybeto.yadda.service.search.searching.ResultsFormat;
import pl.edu.sybeto.yadda.service.search.searching.SearchResult;
import pl.edu.sybeto.yadda.service.search.searching.SearchResults;
import pl.edu.sybeto.yadda.service2.browse.facade.Fetcher;
import pl.edu.sybeto.yadda.service2.browse.query.ComplexClause;
import pl.edu.sybeto.yadda.service2.browse.query.Condition;
import pl.edu.sybeto.yadda.service2.browse.query.Selection;
import pl.edu.sybeto.yadda.service2.browse.query.SimpleClause;
import pl.edu.sybeto.yadda.service2.search.ISearchService;
import pl.edu.sybeto.yadda.service2.search.SearchIndexRequest;
import pl.edu.sybeto.yadda.service2.search.SearchResultsResponse;

public class BrowseSearchFetcher implements Fetcher {
	
	/**
	 * A condition value equal to this marker selects hits whose mapped field has no value; it is
	 * turned into a NOT criterion on NON_EMPTY_EXPRESSIONS.
	 */
	private static final String EMPTY_FIELD_VALUE = "__null__";
	/**
	 * Range matching any non-empty value of a field; negated with NOT it keeps only documents
	 * lacking that field.
	 */
	private static final String NON_EMPTY_EXPRESSIONS = "[\"\" TO *]";
	
	/**
	 * Null until the first fetchData unless restored; once set, fetchData skips building the query
	 * and re-runs the request it holds.
	 */
	BrowseFetcherCookie cookie = null;
	/**
	 * Replaced by every fetchData; getPage triggers a fetch only while this is still null.
	 */
	SearchResults searchResults = null;
	private String indexName;
	private Selection query;
	private int pageSize;
	private int start = 0;
	/**
	 * Outer key is the index name, inner map goes from browse field name to index field name; the
	 * value "__ID__" marks a column filled from the hit's document id.
	 */
	private Map<String, Map<String,String>> browse2IndexMapping;
	
	/**
	 * Updated only when a search reports a positive count, so a later empty page leaves the
	 * previous total in place.
	 */
	private int totalCount = 0;
	private final ISearchService searchService;

	public BrowseSearchFetcher(String indexName, Selection query,int pageSize,ISearchService searchService,Map<String, Map<String,String>> browse2IndexMapping){
		this.indexName = indexName;
		this.query = query;
		this.searchService = searchService;
		this.pageSize = pageSize;
		this.browse2IndexMapping = browse2IndexMapping;
	}
	
	/**
	 * pageSize is not set here; fetchData and fetchNext read it back from the request stored in
	 * the cookie.
	 */
	public BrowseSearchFetcher(BrowseFetcherCookie cookie, ISearchService searchService) {
		this.cookie = cookie;
		this.indexName = cookie.getIndexName();
		this.searchService = searchService;
		this.query = cookie.getQuery();
		this.browse2IndexMapping = cookie.getBrowse2IndexMapping();
		this.start = cookie.getStart();
	}



	public void fetchData(){
		
		SearchIndexRequest request = null;
		
		if(cookie == null){
			//build request
			
			request = new SearchIndexRequest();
			request.setIndexName(this.indexName);
			
			// Ids are requested so that "__ID__" columns can be filled from getDocId in the result
			// page.
			ResultsFormat resultsFormat = new ResultsFormat(new FieldRequest[0]);
			resultsFormat.setReturnId(true);
			for(String field: this.query.getFields()){
				// Fields with no mapping or mapped to "__ID__" are not requested from the index;
				// they later become empty cells or the document id.
				if(browse2IndexMapping.get(indexName).get(field)!=null
						&& (! "__ID__".equals(browse2IndexMapping.get(indexName).get(field)))){
					String indexFieldName = browse2IndexMapping.get(indexName).get(field);
					resultsFormat.getFieldRequests().add(new FieldRequest(indexFieldName));
				}
			}
			
			request.setResultsFormat(resultsFormat);
			
			SearchQuery searchQuery = new SearchQuery();
			searchQuery.setFirst(this.start);
			searchQuery.setSize(this.pageSize);
			searchQuery.setCountCollapseGroup(true);
			
			// All translated conditions go into this one criterion; with no condition, or a
			// condition of another type, it stays empty.
			BooleanCriterion resultCriterion = new BooleanCriterion();
			
			if(query.getCondition() != null && query.getCondition() instanceof ComplexClause){
				ComplexClause complexClause = (ComplexClause) query.getCondition();
				// Only direct SimpleClause children are translated. Each phrase criterion carries
				// the clause's operator: OR maps to OR and anything else to AND, so (author=X OR
				// year=2001) gives two phrase criteria, each with SearchOperator.OR.
				for(Condition condition : complexClause.getClauses()){
					if(condition instanceof SimpleClause){
						SimpleClause simpleClause = (SimpleClause) condition;
						// The empty-marker check comes before the mapping lookup, and getValue()
						// must not be null.
						if(simpleClause.getValue().equals(EMPTY_FIELD_VALUE)){
							resultCriterion.addCriterion(new FieldCriterion(browse2IndexMapping.get(indexName).get(simpleClause.getField()), NON_EMPTY_EXPRESSIONS, SearchOperator.NOT));
						}else if(browse2IndexMapping.get(indexName).get(simpleClause.getField())!=null){
							resultCriterion.addCriterion(new FieldPhraseCriterion(browse2IndexMapping.get(indexName).get(simpleClause.getField()), simpleClause.getValue().toString(),
									complexClause.getOperator() == ComplexClause.Operator.OR ? SearchOperator.OR : SearchOperator.AND));
						}
					}
				}
			}else if(query.getCondition() != null && query.getCondition() instanceof SimpleClause){
				// A single clause uses the two-argument FieldPhraseCriterion, so no operator is
				// given explicitly.
				SimpleClause simpleClause = (SimpleClause) query.getCondition();
				if(simpleClause.getValue().equals(EMPTY_FIELD_VALUE)){
					resultCriterion.addCriterion(new FieldCriterion(browse2IndexMapping.get(indexName).get(simpleClause.getField()), NON_EMPTY_EXPRESSIONS, SearchOperator.NOT));
				}else if(browse2IndexMapping.get(indexName).get(simpleClause.getField())!=null){
					String indexFieldName = browse2IndexMapping.get(indexName).get(simpleClause.getField());
					resultCriterion.addCriterion(new FieldPhraseCriterion(indexFieldName, simpleClause.getValue().toString()));
				}
			}

			searchQuery.addCriterion(resultCriterion);
			request.setQuery(searchQuery);
			
			//save request and params to cookie
			this.cookie = new BrowseFetcherCookie();
			this.cookie.setRequest(request);
			this.cookie.setQuery(this.query);
			this.cookie.setBrowse2IndexMapping(this.browse2IndexMapping);
			this.cookie.setIndexName(this.indexName);

		}else{
			//get back request from cookie
			this.cookie.setStart(this.start);
			// Only the offset moves. The page size comes from the stored request, so setPageSize
			// has no effect once a cookie exists.
			request = this.cookie.getRequest();
			request.getQuery().setFirst(this.start);
			pageSize = request.getQuery().getSize();			
		}
		
		//call search
		SearchResultsResponse searchResultsResponse = searchService.search(request);
		// Assumes the response's result is a SearchResults; any other type throws
		// ClassCastException.
		searchResults = (SearchResults) searchResultsResponse.getResult();
		
		if(searchResults.getCount()>0){
			this.totalCount = searchResults.getCount();
		}
	}
	
	@Override
	public boolean isEstimatedCountAvailable() {
		return true;
	}


	@Override
	public pl.edu.sybeto.yadda.service2.browse.facade.ResultPage getPage() {

		if(searchResults == null){
			this.fetchData();
		}
		
		pl.edu.sybeto.yadda.service2.browse.facade.ResultPage resultPage = new pl.edu.sybeto.yadda.service2.browse.facade.ResultPage() {
			
			
			private Serializable[][] pageData = null;
			
			private void initPage(){
				// One row per hit in result order, one column per selected field. Example: fields
				// {title, id} with id mapped to "__ID__" give the row [title text, docId].
				pageData = new Serializable[searchResults.getResults().size()][query.getFields().length];
				int i=0;
				for(SearchResult result: searchResults.getResults()){
					Map<String, String[]> fieldValues = new HashMap<String, String[]>();
					for(ResultField field: result.getFields()){
						fieldValues.put(field.getName(), field.getValues());
					}
					int j=0;
					for(String field: query.getFields()){
						if((!"__ID__".equals(browse2IndexMapping.get(indexName).get(field))) && fieldValues.get(browse2IndexMapping.get(indexName).get(field))!=null){
							// StringUtils.join with no separator concatenates the values, so
							// ["a","b"] becomes "ab".
							pageData[i][j]= StringUtils.join(fieldValues.get(browse2IndexMapping.get(indexName).get(field)));
						}else if( "__ID__".equals(browse2IndexMapping.get(indexName).get(field)) ){
							pageData[i][j]= result.getDocId();
						}else{
							// A field that has a mapping but is absent from this hit, or has no
							// mapping at all, gives an empty string.
							pageData[i][j]= "";
						}			
						j++;
					}
					i++;
				}
					
			}
			
			@Override
			public int size() {
				// Reads the fetcher's current results at each call, while the rows are cached
				// after their first build.
				return BrowseSearchFetcher.this.searchResults.getSize();
			}
			
			@Override
			public String getString(int row, int field) {
				if(pageData == null){
					initPage();
				}
				// Builds the rows on first access; an out-of-range row or field throws
				// ArrayIndexOutOfBoundsException.
				return pageData[row][field].toString();
			}
			
			@Override
			public Serializable[][] getData() {
				if(pageData == null){
					initPage();
				}
				return pageData;
			}
		};
		
		return resultPage;
	}

	@Override
	public int getEstimatedCount() {
		return this.totalCount;
	}

	@Override
	public Cookie getCookie() {
		return this.cookie;
	}

	@Override
	public void fetchPrevious(int limit) throws NoSuchRelationException, InvalidCookieException {
		// Moves the offset back by limit and refetches: start 40 with limit 20 requests from first
		// hit 20.
		this.start = this.start - limit;
		this.fetchData();
	}

	@Override
	public void fetchNext(int limit, int skip) throws NoSuchRelationException, InvalidCookieException {
		// Only skip moves the offset and limit is not used: start 0 with skip 50 requests from hit
		// 50.
		this.start = this.start+skip;
		this.fetchData();
	}

	@Override
	public void fetchNext(int limit) throws NoSuchRelationException, InvalidCookieException {
		this.start = this.start+limit;
		this.fetchData();				
	}

	@Override
	public void fetchLast(int limit) throws NoSuchRelationException, InvalidCookieException {
	}

	@Override
	public void fetchFirst(int limit) throws NoSuchRelationException, InvalidCookieException {
		// Resets the offset and re-runs the same query from the first hit.
		this.start = 0;
		this.fetchData();		
	}

	@Override
	public void fetchCurrent(int limit) throws NoSuchRelationException, InvalidCookieException {
		// Re-runs the search at the unchanged offset.
		this.fetchData();
	}

	@Override
	public void setPageSize(int limit) {
		// Read only when the first request is built; after that the stored request's size is used.
		this.pageSize = limit;
	}

	@Override
	public void fetchFirst() throws BrowseException {
	}

	@Override
	public void fetchLast() throws BrowseException {
	}

	@Override
	public void fetchNext() throws BrowseException {
		// Advances by the current pageSize; with a cookie it is read back from the stored request
		// first.
		if(this.cookie != null){
			this.pageSize = this.cookie.getRequest().getQuery().getSize();
		}
		this.start = this.start+this.pageSize;
		this.fetchData();					
	}

	@Override
	public pl.edu.sybeto.yadda.service2.browse.facade.ResultPage fetchAndGetNextPage() throws BrowseException {
		// fetchNext has just set searchResults, so getPage wraps those results without another
		// search.
		this.fetchNext();
		return this.getPage();
	}

	@Override
	public void fetchPrevious() throws BrowseException {
	}

}
