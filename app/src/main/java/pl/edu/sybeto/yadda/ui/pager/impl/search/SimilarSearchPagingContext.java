/*
 * Pages through items similar to one base element, where the base id comes from an "id eq"
 * condition in a decoded search request. performSearch asks the similarity facade for all matches
 * and reads the iterator only up to the end of the current page. It then converts that page slice
 * into ElementInfo objects through the info service. Navigation, attribute changes and lazy
 * getters all funnel into performSearch. The base id it records is later used by getElementHandler
 * to build the base element's view. Validity, error message, sort order and score display are
 * fixed values.
 */
package pl.edu.sybeto.yadda.ui.pager.impl.search;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pl.edu.sybeto.yadda.client.hierarchy.ElementInfo;
import pl.edu.sybeto.yadda.client.hierarchy.ElementInfoFieldData;
import pl.edu.sybeto.yadda.client.hierarchy.InfoService;
import pl.edu.sybeto.yadda.client.hierarchy.ObjectInfo;
import pl.edu.sybeto.yadda.service2.catalog.CountingIterator;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.similarity.ISimilarityFacade;
import pl.edu.sybeto.yadda.service2.similarity.SimilarityResult;
import pl.edu.sybeto.yadda.services.configuration.ConfigurationService;
import pl.edu.sybeto.yadda.ui.collections.CollectionInfoService;
import pl.edu.sybeto.yadda.ui.details.IElementHandler;
import pl.edu.sybeto.yadda.ui.exceptions.SystemException;
import pl.edu.sybeto.yadda.ui.pager.ComplexPagingContext;
import pl.edu.sybeto.yadda.ui.pager.SearchRequestPagingContext;
import pl.edu.sybeto.yadda.ui.pager.impl.InPageContext;
import pl.edu.sybeto.yadda.ui.pager.impl.StatefulPagingContextBase;
import pl.edu.sybeto.yadda.ui.search.FieldCondition;
import pl.edu.sybeto.yadda.ui.search.SearchRequest;

public class SimilarSearchPagingContext extends  StatefulPagingContextBase<List<ElementInfo>> implements ComplexPagingContext, SearchRequestPagingContext<List<ElementInfo>> {

	
	protected SearchRequest searchRequest;
	protected List<ElementInfo> currentPage;
	
	protected int fastForwardStep = 10;
	protected int currentPageNumber = 0;
	private ConfigurationService configurationService;
	private ISimilarityFacade similarityFacade;
	private InfoService infoService;
	private Map<String, String> elementRenderers;
	private int abstractLength;
	private IElementHandler elementHandler;
	
	
	/**
	 * searchRequest must be set before this runs. Only conditions on field "id" with operator "eq"
	 * trigger a query, and if several match, the last one's results win. With no match,
	 * currentPage stays null and totalResults keeps its old value.
	 */
	private void performSearch(){
		List<FieldCondition> conditions = searchRequest.getFields();
		for(FieldCondition condition : conditions){
			if(condition.getFieldName().equals("id") && condition.getOperator().equals("eq")){
				try{
					baseElementId = condition.getValue();
					CountingIterator<SimilarityResult> iterator = similarityFacade.findSimilar(condition.getValue(), true);
					// The facade's count gives the full total, while the iterator below is only
					// consumed as far as the current page needs.
					totalResults = iterator.count();
					
					List<SimilarityResult> res = new ArrayList<SimilarityResult>();
					// With page 2 and 10 per page, this reads at most 30 results. Earlier pages
					// are read and then dropped because the iterator has no skip.
					while (iterator.hasNext() && res.size() < (currentPageNumber+1)*getItemsPerPage()) {
						res.add( iterator.next() );					
					}			
					
					// Keeps indices from page*size to the end. With 25 results on page 2 that is
					// 20..24. subList throws IndexOutOfBoundsException if fewer than page*size
					// results were read. resultList is a view backed by res.
					resultList = res.subList(currentPageNumber*getItemsPerPage(), res.size());
					
					List<ElementInfo> infos = new ArrayList<ElementInfo>();
					// Results the info service returns that are not ElementInfo are silently left
					// out, so a page may hold fewer items than resultList.
					for(ObjectInfo info : infoService.extractSimilarityResults(resultList, ElementInfoFieldData.ALL_FIELDS)){
						if(info instanceof ElementInfo)
						infos.add((ElementInfo)info);
					}
					currentPage = infos;
									
				}
				catch(ServiceException e){
					throw new SystemException("similarity", e.getMessage(), e);
				}
			}
		}
		
		
	}
	
	private int totalResults;
	private CollectionInfoService collectionInfoService;
	private String baseElementId;
	private List<SimilarityResult> resultList;
	
	
	@Override
	public void first() {
		this.currentPageNumber = 0;
		performSearch();		
	}

	@Override
	public void last() {
		this.currentPageNumber = getElementsCount() - 1;
		performSearch();		
	}

	@Override
	public void scroll(int delta) {
		// scrolling before the first page stops at the first page
		if(currentPageNumber + delta < 0){
			delta = -currentPageNumber;
		}
		// Moves only if the target page starts inside the total. With 10 per page, page 2 plus 1
		// moves when 31 results exist but not when exactly 30 do. A blocked move does not search.
		if((currentPageNumber + delta)*getItemsPerPage() < totalResults){
			currentPageNumber += delta;
			performSearch();
		}		
	}

	
	@Override
	public boolean isFirstAvailable() {		
		return currentPageNumber > 0;
	}

	@Override
	public boolean isLastAvailable() {
		return currentPageNumber < getElementsCount()-1;
	}

	@Override
	public boolean isNextAvailable() {
		// Next/previous share the same bounds as last/first because scroll moves one page at a
		// time under the same limits.
		return isLastAvailable();
	}

	@Override
	public boolean isPreviousAvailable() {
		return isFirstAvailable();
	}

	@Override
	public List<ElementInfo> getCurrentElement() {
		if(currentPage == null){
			performSearch();
		}
		return currentPage;
	}

	@Override
	public int getElementNumber() {
		if(currentPage == null){
			performSearch();
		}
		return currentPageNumber + 1;
	}

	@Override
	public int getElementsCount() {
		if(currentPage == null){
			performSearch();
		}
		// Same ceiling as the abstract context: 0 results yields 1 page and 21 results yields 3
		// pages at 10 per page.
		return (totalResults-1)/getItemsPerPage() + 1;
	}

	@Override
	public void jump(int position) {
		if(position < 1)
			throw new IllegalStateException("Position cannot be smaller than 0");
		this.currentPageNumber = position-1;
		performSearch();
	}

	@Override
	public boolean isFastForwardAvailable() {
		return currentPageNumber + fastForwardStep < getElementsCount();
	}

	@Override
	public boolean isRewindAvailable() {
		return currentPageNumber - fastForwardStep >= 0;
	}

	public void setFastForwardStep(int fastForwardStep) {
		this.fastForwardStep = fastForwardStep;
	}

	@Override
	public int getFastForwardStep() {
		return fastForwardStep;
	}
	

	
	@Override
	public void setAttribute(String key, String value) {
		super.setAttribute(key, value);
		// Every attribute change reruns the query, so calling this before setSearchRequest would
		// fail on the null request.
		performSearch();
	}
	
	public void setSearchRequest(SearchRequest searchRequest) {
		this.searchRequest = searchRequest;
		
	}
	
	public void setConfigurationService(ConfigurationService configurationService) {
		this.configurationService = configurationService;
	}

	public int getItemsPerPage(){
		try{
			return Integer.parseInt(configurationService.getParameter("search/itemsPerPage"));
		}
		catch(Exception e){
			throw new SystemException("search", e.getMessage());
		}
	}

	public void setSimilarityFacade(ISimilarityFacade similarityFacade) {
		this.similarityFacade = similarityFacade;
	}


	public void setInfoService(InfoService infoService) {
		this.infoService = infoService;
	}

	public void setElementRenderers(Map<String, String> elementRenderers) {
		this.elementRenderers = elementRenderers;
	}

	public Map<String, String> getElementRenderers() {
		return elementRenderers;
	}

	

	public int getAbstractLength() {
		return abstractLength;
	}

	public void setAbstractLength(int abstractLength) {
		this.abstractLength = abstractLength;
	}

	public IElementHandler getElementHandler() {
		// baseElementId is set only by performSearch, so before any search the handler gets a null
		// id. The view is rebuilt on every call.
		elementHandler.setId(baseElementId);
		try{
			elementHandler.buildView();
		}
		catch(Exception e){
			throw new SystemException("similarity", e.getMessage(), e);
		}
		return elementHandler;
	}

	public void setElementHandler(IElementHandler elementHandler) {
		this.elementHandler = elementHandler;
	}

	public int getTotalResults() {
		// Unlike the abstract context, this does not trigger a search and returns 0 until one has
		// run.
		return totalResults;
	}

	public CollectionInfoService getCollectionInfoService() {
		return collectionInfoService;
	}

	public void setCollectionInfoService(CollectionInfoService collectionInfoService) {
		this.collectionInfoService = collectionInfoService;
	}
	
	public boolean isRawRender() {
		try{
			return Boolean.parseBoolean(configurationService.getParameter("search/rawRender"));
		}
		catch(Exception e){
			throw new SystemException("search", e.getMessage());
		}
	}

	public List<SimilarityResult> getResultList(){
		return resultList;
	}
	

	public boolean isValidResult() {
		// These four getters return fixed values regardless of search state.
		return true;
	}
	
	public String getErrorMessage() {
		return null;
	}
	
	
	@Override
	public boolean isOrderAscending() {
		return true;
	}

	@Override
	public boolean isShowScore() {
		return true;
	}
	
	@Override
	public void refresh() {
		// Clears the page so the next lazy getter searches again. baseElementId and resultList
		// keep their last values.
		currentPage = null;
		currentPageNumber = 0;
		totalResults = 0;
	}
	
	@Override
	public void expand(String index) {
		//NO Implementation		
	}

	@Override
	public void collapse(String index) {
		//NO Implementation		
	}
	protected InPageContext context;
	
	@Override
	public InPageContext getContext() {
		if (context != null) {
			context.setRowsNumber(totalResults);
			context.setPageSize(getItemsPerPage());
			context.setCurrentPage(currentPageNumber);
		}
		return context;
	}

	@Override
	public void setContext(InPageContext context) {
		this.context = context;
		
	}

	
	@Override
	public SearchRequest getSearchRequest(){return searchRequest;};
}
