/*
 * Runs one paged search for a decoded search request and exposes the page as search results, as
 * raw document ids and as terms for highlighting. performSearch turns "filter_" attributes into
 * extra equality conditions and builds the query through the query factory. It takes the page
 * window from the request's offset and resultsPerPage fields, resolves the sort, calls the search
 * facade and passes the hits through the info service. Query-parser and too-many-clauses failures
 * become an empty result with an error message key, and every other failure is rethrown. The sort
 * key and direction stay in fields between calls, so every collaborator and sort map must be set
 * before the first search.
 */
package pl.edu.sybeto.yadda.ui.pager.impl.search;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

import pl.edu.sybeto.yadda.client.hierarchy.ElementInfo;
import pl.edu.sybeto.yadda.client.hierarchy.ElementInfoFieldData;
import pl.edu.sybeto.yadda.client.hierarchy.InfoService;
import pl.edu.sybeto.yadda.client.hierarchy.ObjectInfo;
import pl.edu.sybeto.yadda.service.search.errors.TooManyClausesException;
import pl.edu.sybeto.yadda.service.search.query.SearchQuery;
import pl.edu.sybeto.yadda.service.search.query.additional.AdditionalSearchParameter;
import pl.edu.sybeto.yadda.service.search.searching.ResultsFormat;
import pl.edu.sybeto.yadda.service.search.searching.SearchParserException;
import pl.edu.sybeto.yadda.service.search.searching.SearchResult;
import pl.edu.sybeto.yadda.service.search.searching.SearchResults;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.search.ISearchFacade;
import pl.edu.sybeto.yadda.ui.exceptions.SystemException;
import pl.edu.sybeto.yadda.ui.pager.IHighlightablePagingContext;
import pl.edu.sybeto.yadda.ui.search.FieldCondition;
import pl.edu.sybeto.yadda.ui.search.ISearchQueryFactory;
import pl.edu.sybeto.yadda.ui.search.LuceneQueryContainer;
import pl.edu.sybeto.yadda.ui.search.SearchRequest;
import pl.edu.sybeto.yadda.ui.search.sort.SortType;

public class SimpleSearchXMLContext extends AbstractSearchPagingContext<List<ElementInfo>> implements IHighlightablePagingContext{
	
    protected SearchRequest searchRequest;

    protected ISearchQueryFactory searchQueryFactory;

    protected ISearchFacade searcher;

    protected Map<String, Object> searchParams = new HashMap<String, Object>();

    private InfoService infoService;
    
    private int abstractLength;

    private Map<String, String> elementRenderers;
    
    private Map<String, SortType> sortConfig;
    private String currentSort;
    private boolean currentSortAscending;
    private String defaultSort;
    private List<String> limitOptions;
    private List<String> limits;
    
    private List<SearchResult> resultList;   
    
    private List<String> rawResultList;
    
    /**
     * Field names whose "eq" conditions are never offered as highlight terms; filled in the
     * constructor.
     */
    private Set<String> nonHighlightableFields = new HashSet<String>();
    
    public SimpleSearchXMLContext() {
    	nonHighlightableFields.add("language");
    	nonHighlightableFields.add("license");
    	nonHighlightableFields.add("contentLicense");
    	nonHighlightableFields.add("contentAvailable");
    }
    
    
    public List<String> getRawResultList() {
    	return rawResultList;
    }

    @Override
    public Set<String> getSearchTerms() {
    	Set<String> terms = new HashSet<String>();
    	for (FieldCondition condition : searchRequest.getFields()) {
    		if ("eq".equals(condition.getOperator())  && !nonHighlightableFields.contains(condition.getFieldName())) {
    			for (String word : smartSplit(condition.getValueDescription())) {
    				terms.add(word.toLowerCase().trim());
    			}
    		}
    	}
    	return terms;
    }
    
    /**
     * Splits on whitespace but keeps quoted phrases whole: a "b c" d gives [a, b c, d]. A quote
     * flushes the pending token and toggles quoted mode, so an unclosed quote makes the rest one
     * token. Empty input gives an empty list, and null input throws NullPointerException from
     * toCharArray.
     */
    protected static List<String> smartSplit(String input) {
		List<String> terms = new LinkedList<String>();
		String last = "";
		boolean wasQuotation = false;
		for (char c : input.toCharArray()) {
			if (c=='"') {
				if (!StringUtils.isEmpty(last)) terms.add(last);
				last="";
				if (wasQuotation) wasQuotation=false;
				else wasQuotation=true;
			} else {
				// Whitespace outside quotes ends a token, and the isEmpty check keeps runs of
				// spaces from adding empty tokens.
				if (Character.isWhitespace(c) && !wasQuotation) {
					if (!StringUtils.isEmpty(last)) terms.add(last);
					last = "";
				} else {
					last+= c;
				}
			}
		}
		// Flushes the last token, which has no trailing separator.
		if (!StringUtils.isEmpty(last)) terms.add(last);
		
		return terms;
	}
    
	@Override
    protected void performSearch() {
		System.out.println("INSIDE MY PERFORM SEARCH");
        // Cleared first so that any failure below leaves the result marked invalid.
        validResult = false;
        
        List<FieldCondition> additionalConditions = new LinkedList<FieldCondition>();
        // Rebuilt on every search and holds the "field_#_value" part of each applied filter
        // attribute.
        limits = new ArrayList<String>();
        for (Map.Entry<String, String> attribute : getAttributes().entrySet()) {
        	System.out.println(attribute.getKey());
        	if (attribute.getKey().startsWith("filter_")) {
        		String fieldName = attribute.getKey().substring("filter_".length());
        		// For "filter_journal_#_Math" the name is "journal_#_Math", which splits into
        		// ["journal", "Math"] and becomes the condition journal eq Math. A limit of 2
        		// keeps any later "_#_" inside the value, and a name without the separator is
        		// skipped.
        		String[] filter = StringUtils.splitByWholeSeparator(fieldName, "_#_", 2);
        		if (filter.length < 2) continue;
        		additionalConditions.add(new FieldCondition(filter[0], filter[1], "eq"));
        		limits.add(fieldName);
        	}
        }
        // refresh query
        LuceneQueryContainer queryContainer = searchQueryFactory.build(searchRequest, additionalConditions);
        ResultsFormat format = queryContainer.getResultsFormat();
        
        // Defaults of 0 and 20 apply unless the request has fields named offset or resultsPerPage,
        // matched case-insensitively. A non-numeric value throws NumberFormatException before the
        // try block.
        int offset = 0;
        int resultsPerPage = 20;
        for (FieldCondition fc : searchRequest.getFields()) {
        	if (fc.getFieldName().equalsIgnoreCase("offset")) {
        		offset = Integer.parseInt(fc.getValue());
        		continue;
        	}
        	if (fc.getFieldName().equalsIgnoreCase("resultsPerPage")) {
        		resultsPerPage = Integer.parseInt(fc.getValue());
        	}
        }
        
        SearchQuery query = queryContainer.getSearchQuery();
        query.setSize(resultsPerPage);
        query.setFirst(offset);
        
        try {
        	String orderType = getAttribute("order");
        	// A blank order attribute, or one with no entry in sortConfig, falls back to
        	// defaultSort.
        	if (StringUtils.isBlank(orderType)||sortConfig.get(orderType)==null) orderType = defaultSort;
        	// Repeating the current sort takes its direction from order_ascending when given and
        	// keeps the previous direction otherwise. Switching sort takes the default direction
        	// from sortAscending, which therefore needs an entry for every selectable sort key.
        	if (StringUtils.isNotBlank(currentSort)&&currentSort.equals(orderType)) {
        		String orderAscending = getAttribute("order_ascending");
        		if (StringUtils.isNotBlank(orderAscending)) this.currentSortAscending = Boolean.valueOf(orderAscending);
        	} else {
        		this.currentSortAscending = sortAscending.get(orderType);
        	}
        	currentSort = orderType;
        	SortType sortType = sortConfig.get(orderType);
        	// Cleared so the sort type's orders replace any orders already on the query instead of
        	// adding to them.
        	query.getOrders().clear();
        	sortType.addOrdersToQuery(query, currentSortAscending);
        	SearchResults plainRes = searcher.search(queryContainer.getIndexNames(), query, format,
        			new AdditionalSearchParameter[0]);
        	resultList = plainRes.getResults();
            List<ElementInfo> infos = new ArrayList<ElementInfo>();
            for (ObjectInfo info : infoService.extractSearchResults(resultList, ElementInfoFieldData.ALL_FIELDS, query)) {
            	if (info instanceof ElementInfo) infos.add((ElementInfo) info);
            }
            // Document ids in hit order, parallel to resultList.
            rawResultList = new ArrayList<String>();
            for (SearchResult sr : plainRes.getResults()) {
            	rawResultList.add(sr.getDocId());
            }
            // Total hit count across all pages, not the size of this page.
            totalResults = plainRes.getCount();
            validResult = true;
        } catch (Exception e) {
        	// Only a ServiceException caused by a parser or too-many-clauses error becomes an
        	// empty result with a message key, and validResult stays false. Anything else is
        	// wrapped in SystemException.
        	if (e instanceof ServiceException) {
        		Throwable cause = ((ServiceException) e).getCause();
        		if (cause instanceof SearchParserException) {
        			resultList = new ArrayList<SearchResult>();
        			totalResults = 0;
        			errorMessage = "invalid.search.query";        			
        		} else if (cause instanceof TooManyClausesException) {
        			resultList = new ArrayList<SearchResult>();
        			totalResults = 0;
        			errorMessage = "search.query.too.general";
        		} else {
        			throw new SystemException("search", "Exception when searching", e);
        		}
        	} else {
        		throw new SystemException("search", "Exception when searching", e);
        	}
        }
    }
    
    public void setSearchQueryFactory(ISearchQueryFactory searchQueryFactory) {
        this.searchQueryFactory = searchQueryFactory;
    }

    public void setSearchRequest(SearchRequest searchRequest) {
        this.searchRequest = searchRequest;
    }

    public void setElementRenderers(Map<String, String> elementRenderers) {
        this.elementRenderers = elementRenderers;
    }

    public Map<String, String> getElementRenderers() {
        return this.elementRenderers;
    }
    
    public void setInfoService(InfoService infoService) {
        this.infoService = infoService;
    }

    public int getAbstractLength() {
        return abstractLength;
    }
    
    public void setAbstractLength(int abstractLength) {
        this.abstractLength = abstractLength;
    }

    public void setSearcher(ISearchFacade searcher) {
        this.searcher = searcher;
    }

    public String getCurrentSort() {
    	return currentSort;
    }
    
	public Map<String, SortType> getSortConfig() {
		return sortConfig;
	}
	public void setSortConfig(Map<String, SortType> sortConfig) {
		this.sortConfig = sortConfig;
	}
	public void setDefaultSort(String defaultSort) {
		this.defaultSort = defaultSort;
	}
	public String getDefaultSort() {
		return defaultSort;
	}
	public boolean isCurrentSortAscending() {
		return currentSortAscending;
	}
	public void setCurrentSortAscending(boolean currentSortAscending) {
		this.currentSortAscending = currentSortAscending;
	}
	public SearchRequest getSearchRequest() {
		return searchRequest;
	}
    public List getLimitOptions() {
        return limitOptions;
    }
    
    public void setLimitOptions(List limitOptions) {
        this.limitOptions = limitOptions;
    }
    
    public List<String> getLimits() {
    	return limits;
    }
	
	/**
	 * Default direction for each sort key, read when the chosen sort differs from the previous
	 * one.
	 */
	private Map<String, Boolean> sortAscending;

	public Map<String, Boolean> getSortAscending() {
		return sortAscending;
	}
	public void setSortAscending(Map<String, Boolean> sortAscending) {
		this.sortAscending = sortAscending;
	}
	public List<SearchResult> getResultList() {
		return resultList;
	}
	/**
	 * The results of the search are flat documents. Don't expand or collapse them. 
	 */
	@Override
	public void expand(String index) {
	}

	@Override
	public void collapse(String index) {
	}

}
