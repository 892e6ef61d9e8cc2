/*
 * Supplies sitemap entries by paging through the document ids of the all-elements index and
 * fetching the matching documents in batches. Each call creates a fresh inner iterator. It pulls
 * up to 100000 ids as index-sorted terms, ORs them 200 at a time into id queries, and gathers hits
 * until about maxUrls are collected. Each hit is then converted with the injected converter. The
 * next id page starts just after the last id seen, and an empty page or a search failure ends the
 * iteration. The searcher, converter and maxUrls must be set before iterating.
 */
package pl.edu.sybeto.yadda.ui.sitemap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.yadda.service.search.query.SearchOperator;
import pl.edu.sybeto.yadda.service.search.query.SearchQuery;
import pl.edu.sybeto.ceon.search.model.query.TermsQuery;
import pl.edu.sybeto.yadda.service.search.query.criteria.BooleanCriterion;
import pl.edu.sybeto.yadda.service.search.query.criteria.IdCriterion;
import pl.edu.sybeto.yadda.service.search.searching.FieldRequest;
import pl.edu.sybeto.yadda.service.search.searching.ResultsFormat;
import pl.edu.sybeto.yadda.service.search.searching.SearchResult;
import pl.edu.sybeto.yadda.service.search.searching.SearchResults;
import pl.edu.sybeto.ceon.search.model.searching.TermsResults;
import pl.edu.sybeto.yadda.service.search.query.additional.AdditionalSearchParameter;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.search.ISearchFacade;
import pl.edu.sybeto.yadda.ui.preferences.ICollectionManager;

public class SitemapDataSourceWebSearchImpl implements SitemapDataSource {

	private static final Logger log = LoggerFactory.getLogger(SitemapDataSourceWebSearchImpl.class);
	
	private static final String INDEX_NAME = "index.all-elements";

	
	
	private ISearchFacade searcher;

	private SearchResultToSitemapUrlDataConverter searchResultToUrlData;

	@SuppressWarnings("unused")
	private ICollectionManager collectionManager;

    private Integer maxUrls;

	public SitemapDataSourceWebSearchImpl() {
	}

	@Override
	public Iterator<SitemapUrlData> getUrlDataIterator() throws ServiceException {
		return new UrlDataSearchIterator();
	}

	public void setCollectionManager(ICollectionManager collectionManager) {
		this.collectionManager = collectionManager;
	}

	private final class UrlDataSearchIterator implements Iterator<SitemapUrlData> {

		private static final int MAX_IDS_QUERY = 100000;
		
		/**
		 * This is the last id taken from the current page. It becomes the exclusive lower bound of
		 * the next page, so pages follow one another without repeats.
		 */
		private String lastId = null;
		
		private final ResultsFormat resultsFormat;

		
		private Iterator<SearchResult> results = Collections.EMPTY_LIST.iterator();
		
		private Iterator<String> ids = null;

		
		
		
		
		/**
		 * The first id page is fetched here, so a failure at this point propagates out of
		 * getUrlDataIterator instead of quietly ending the iteration.
		 */
		private UrlDataSearchIterator() throws ServiceException {
			this.resultsFormat = new ResultsFormat(new FieldRequest("intModificationTimestamp"));
			fetchNextIds();
		}

		@Override
		public boolean hasNext() {
			// null marks the iterator as finished, after which every call returns false without
			// querying.
			if	(results == null) {
				return false;
			}
			
			if	(results.hasNext()) {
				return true;
			}
			
			// A null or empty chunk means the ids ran out or the search failed. All state is then
			// cleared so the iterator stays finished.
			List<SearchResult> searchResults = getNextSearchResults();
			if (searchResults != null && searchResults.size() > 0) {
				results = searchResults.iterator();
				return true;
			}
			else {
			    ids = null;
    		    lastId = null;
    		    results = null;
    			return false;
			}
		}
		

		@Override
		public SitemapUrlData next() {
			// hasNext also loads the next chunk when the current one is used up, so it must run
			// before results.next().
			if	(!hasNext()) {
				throw new NoSuchElementException();
			}

			SearchResult searchResult = results.next();
			
			if (searchResult == null){
			    return null;
			}

			return searchResultToUrlData.convertSearchResultToUrlData(searchResult);
		}

		
		private List<SearchResult> getNextSearchResults() {
		    try {
                List<SearchResult> searchResults = new ArrayList<SearchResult>();
                
    	        // maxUrls is unboxed here, so it must be set. The check runs before each batch, so
    	        // a chunk can end up to 200 results above maxUrls. For example, maxUrls 1000 with
    	        // one hit per id gives five queries and 1000 results.
    	        while	(ids != null && searchResults.size() < maxUrls) {

    	            SearchQuery query = new SearchQuery();
    	            query.setSize(500);
    	            
    	            int idSize = 0;
    	            BooleanCriterion idsCriterion = new BooleanCriterion();
    	            // At most 200 ids are taken per batch. Null or empty ids still count toward
    	            // the 200 but add no criterion.
    	            while (ids.hasNext() && idSize++ < 200) {
    	                lastId = ids.next();
    	                if (lastId != null && !lastId.isEmpty()) {
    	                    IdCriterion idCriterion = new IdCriterion(lastId);
    	                    idsCriterion.addCriterion(idCriterion, SearchOperator.OR);
    	                }
    	            }
                    
    	            if (!idsCriterion.isEmpty()) {
		                query.addCriterion(idsCriterion);
                        
        	            
        	            SearchResults queryResults = searcher.search(INDEX_NAME, query, resultsFormat, new AdditionalSearchParameter[0]);
        	            
        	            if (queryResults != null && queryResults.getResults() != null && !queryResults.getResults().isEmpty()) {	
        	            
            	    	    // Each query ORs at most 200 ids, so more than 200 hits is treated as
            	    	    // an error. It is caught below and ends the iteration.
            	    	    if (queryResults.getResults().size() > 200) {
                                throw new ServiceException("Too many results (>200). Query: "+ query.toString());
                            }
            	    	    
                            searchResults.addAll(queryResults.getResults());
        	            }
    	            }
                    
                    // When the next page comes back empty, ids becomes null and the outer loop
                    // stops.
                    if (!ids.hasNext()) {
                        fetchNextIds(); // next page of ids, if any
                    }
                    
        	    }
    	        
    	        log.info("Collected next {} results", searchResults.size());
    	        
    	    	return searchResults;
    		}
    		catch(ServiceException e){
    			log.error("Search service throws exception when fetching data for sitemaps",e);
    			return null;
    		}
		}
		
		
		public void fetchNextIds() throws ServiceException {

		    TermsQuery idsQuery = new TermsQuery();
		    idsQuery.setSize(MAX_IDS_QUERY);
		    idsQuery.setField("__ID__");
		    idsQuery.setTermSort(TermsQuery.Sort.INDEX);
		    if (lastId != null) {
		        idsQuery.setLowerTerm(lastId);
		        idsQuery.setLowerIncl(false);
		    }
		    TermsResults terms = searcher.terms(INDEX_NAME, idsQuery);
		    
            if (terms != null && terms.getTerms() != null && !terms.getTerms().isEmpty()) {
                this.ids = terms.getTerms().iterator();
                log.info("Got {} terms (ids) starting from: {}", terms.getTerms().size(), lastId);
            } else {
                this.ids = null;
            }
		}
		

		@Override
		public void remove() {
			throw new UnsupportedOperationException();
		}
	}

	@Override
	public String getBaseUrl() {
		return searchResultToUrlData.getBaseUrlSlash();
	}

	@Override
	public Integer getMaxUrls() {
		return maxUrls;
	}

	public void setSearchResultToUrlData(SearchResultToSitemapUrlDataConverter searchResultToUrlData) {
		this.searchResultToUrlData = searchResultToUrlData;
	}

	public void setSearcher(ISearchFacade searcher) {
		this.searcher = searcher;
	}

	/**
	 * The same value is both the chunk size for id searches here and the per-file URL limit in
	 * SitemapGenerator.
	 */
	public void setMaxUrls(Integer urlsSearchChunkSize) {
		this.maxUrls = urlsSearchChunkSize;
	}

}
