/*
 * Spring-wired factory that builds a fresh SimpleSearchXMLContext for each query string.
 * buildPagingContext decodes the string into a SearchRequest with the codec and copies every
 * configured collaborator and sort setting into the new context. Setters marked @Required must be
 * injected by Spring, and the others stay null, 0 or false when unset. The same sortConfig,
 * sortAscending, elementRenderers and limitOptions objects are handed to every context the factory
 * builds.
 */
package pl.edu.sybeto.yadda.ui.pager.impl.search;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Required;

import pl.edu.sybeto.yadda.client.hierarchy.ElementInfo;
import pl.edu.sybeto.yadda.client.hierarchy.InfoService;
import pl.edu.sybeto.yadda.service2.search.ISearchFacade;
import pl.edu.sybeto.yadda.services.configuration.ConfigurationService;
import pl.edu.sybeto.yadda.ui.collections.CollectionInfoService;
import pl.edu.sybeto.yadda.ui.pager.IPagingContext;
import pl.edu.sybeto.yadda.ui.pager.IPagingContextFactory;
import pl.edu.sybeto.yadda.ui.search.ISearchQueryFactory;
import pl.edu.sybeto.yadda.ui.search.ISearchRequestCodec;
import pl.edu.sybeto.yadda.ui.search.SearchRequest;
import pl.edu.sybeto.yadda.ui.search.sort.SortType;

public class SimpleSearchXMLContextFactory implements IPagingContextFactory<List<ElementInfo>, IPagingContext<List<ElementInfo>>>{

	/**
	 * Only exposed through getType and never copied into the contexts.
	 */
	private String type;

	private String view;
	    
	private ISearchFacade searcher;
	
	private ISearchQueryFactory searchQueryFactory;

	private ISearchRequestCodec searchRequestCodec;
	
    private ConfigurationService configurationService;

    private InfoService infoService;

    private Map<String, String> elementRenderers;
    
    private int abstractLength;
    
    private Map<String, SortType> sortConfig;
    
    private String defaultSort;
    
    /**
     * Starting direction only: the context's performSearch overwrites it from sortAscending or
     * from the order_ascending attribute.
     */
    private boolean currentSortAscending;
    
    private List<String> limitOptions;
    
    private CollectionInfoService collectionInfoService;
    
    private Map<String, Boolean> sortAscending;
    
    @Override
    public IPagingContext<List<ElementInfo>> buildPagingContext(String query) {
        // A new context per call keeps each query's sort state, limits and results apart from the
        // others.
        SimpleSearchXMLContext simpleSearchContext = new SimpleSearchXMLContext();
        // The codec owns the query-string format, and the decoded request supplies the conditions,
        // offset and page size that performSearch reads.
        SearchRequest simpleRequest = searchRequestCodec.decodeRequest(query);
        simpleSearchContext.setConfigurationService(configurationService);        
        simpleSearchContext.setSearchQueryFactory(searchQueryFactory);
        simpleSearchContext.setSearchRequest(simpleRequest);
        simpleSearchContext.setSearcher(searcher);
        simpleSearchContext.setView(view);
        simpleSearchContext.setInfoService(infoService);
        simpleSearchContext.setElementRenderers(elementRenderers);
        simpleSearchContext.setAbstractLength(abstractLength);
        simpleSearchContext.setSortConfig(sortConfig);
        simpleSearchContext.setDefaultSort(defaultSort);
        // Set before any search runs, so it only matters until the first performSearch call picks
        // a direction.
        simpleSearchContext.setCurrentSortAscending(currentSortAscending);
        simpleSearchContext.setLimitOptions(limitOptions);
        simpleSearchContext.setCollectionInfoService(collectionInfoService);
        // Must hold a direction for every key the context may choose, including defaultSort.
        simpleSearchContext.setSortAscending(sortAscending);
        return simpleSearchContext;
    }

    public String getType() {
        return type;
    }
    
    @Required
    public void setType(String type) {
        this.type = type;
    }
    
    @Required
    public void setView(String view) {
        this.view = view;
    }

    @Required
    public void setSearcher(ISearchFacade searcher) {
        this.searcher = searcher;
    }

    @Required
    public void setSearchQueryFactory(ISearchQueryFactory searchQueryFactory) {
        this.searchQueryFactory = searchQueryFactory;
    }

    @Required
	public void setSearchRequestCodec(ISearchRequestCodec searchRequestCodec) {
		this.searchRequestCodec = searchRequestCodec;
	}

    @Required
    public void setConfigurationService(ConfigurationService configurationService) {
        this.configurationService = configurationService;
    }

    public void setInfoService(InfoService infoService) {
        this.infoService = infoService;
    }

    public void setElementRenderers(Map<String, String> elementRenderers) {
        this.elementRenderers = elementRenderers;
    }
    
    public void setAbstractLength(int abstractLength) {
        this.abstractLength = abstractLength;
    }

	public void setSortConfig(Map<String, SortType> sortConfig) {
		this.sortConfig = sortConfig;
	}

	public void setDefaultSort(String defaultSort) {
		this.defaultSort = defaultSort;
	}

	public void setCurrentSortAscending(boolean currentSortAscending) {
		this.currentSortAscending = currentSortAscending;
	}

    /**
     * Passed to the context as is, where it is only returned by getLimitOptions.
     */
    public void setLimitOptions(List<String> limitOptions) {
        this.limitOptions = limitOptions;
    }
    
    public void setCollectionInfoService(CollectionInfoService collectionInfoService) {
    	this.collectionInfoService = collectionInfoService;
    }

	public void setSortAscending(Map<String, Boolean> sortAscending) {
		this.sortAscending = sortAscending;
	}
    
}
