/*
 * Tracks the page a search listing shows and runs the subclass's search lazily when the page is
 * missing. Subclasses supply performSearch, which is expected to fill currentPage and totalResults
 * for currentPageNumber. Navigation methods change currentPageNumber and then search again. The
 * page and total getters search first when currentPage is null, so refresh only clears state and
 * the next read repeats the search. Page size and the raw-render flag are read from the
 * configuration service on every call rather than cached.
 */
package pl.edu.sybeto.yadda.ui.pager.impl.search;

import java.util.List;
import java.util.Map;

import pl.edu.sybeto.yadda.service.search.searching.SearchResult;
import pl.edu.sybeto.yadda.services.configuration.ConfigurationService;
import pl.edu.sybeto.yadda.ui.collections.CollectionInfoService;
import pl.edu.sybeto.yadda.ui.exceptions.SystemException;
import pl.edu.sybeto.yadda.ui.pager.ComplexPagingContext;
import pl.edu.sybeto.yadda.ui.pager.impl.InPageContext;
import pl.edu.sybeto.yadda.ui.pager.impl.StatefulPagingContextBase;
import pl.edu.sybeto.yadda.ui.search.sort.SortType;

public abstract class AbstractSearchPagingContext<T> extends StatefulPagingContextBase<T> implements ComplexPagingContext  {

	protected T currentPage;

	protected int fastForwardStep = 5;
	protected int currentPageNumber = 0;
	
	protected ConfigurationService configurationService;
	private int abstractLength;
	private Map<String,String> elementRenderers;
	private CollectionInfoService collectionInfoService;
	protected boolean validResult = false;
	protected String errorMessage;
	private Map<String, SortType> sortConfig;
	

	private List<SearchResult> resultList;
	private List<String> limits;
	
	/**
	 * Runs the query for currentPageNumber. If an implementation leaves currentPage null, every
	 * lazy getter below calls it again.
	 */
	protected abstract void performSearch();
	
	
	protected InPageContext context;
	
	/**
	 * Copies the latest total, page size and page number into the shared context before returning
	 * it. It does not trigger a search, so before the first search it reports a total of zero.
	 */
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

	
	protected int totalResults;

	/**
	 * Clearing currentPage is what makes the next getter call performSearch again.
	 */
	private void reset(){
		currentPage = null;
		currentPageNumber = 0;
		totalResults = 0;
	}
	
	public int getTotalResults(){
		if(currentPage == null){
			performSearch();
		}
		return totalResults;
	};
	
	@Override
	public void first() {
		this.currentPageNumber = 0;
		performSearch();		
	}

	@Override
	public void last() {
		// getElementsCount may itself run a search when no page is loaded, so this can search
		// twice: once to learn the total and once for the last page.
		this.currentPageNumber = getElementsCount() - 1;
		performSearch();		
	}

	@Override
	public void scroll(int delta) {
		// Adds delta as given, with no clamping to the valid page range.
		currentPageNumber += delta;
		performSearch();		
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
		return currentPageNumber < getElementsCount() - 1;
	}

	@Override
	public boolean isPreviousAvailable() {
		return currentPageNumber > 0 ;
	}

	@Override
	public T getCurrentElement() {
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
		
		// Integer ceiling of totalResults / pageSize. With 25 results and 10 per page, 24/10+1 =
		// 3. With 0 results, -1/10 truncates to 0, giving 1 page. A configured page size of 0
		// makes this division throw ArithmeticException outside the try in getItemsPerPage.
		return (totalResults-1)/getItemsPerPage() + 1;
	}

	@Override
	public void jump(int position) {
		// Positions are 1-based, so position 1 maps to page index 0.
		if(position < 1)
			throw new IllegalStateException("Position cannot be smaller than 0");
		this.currentPageNumber = position-1;
		performSearch();
	}

	@Override
	public boolean isFastForwardAvailable() {
		// With page 2, step 5 and 10 pages, 7 < 10 gives true. From page 5 the same check gives 10
		// < 10, which is false.
		return currentPageNumber + fastForwardStep < getElementsCount();
	}

	@Override
	public boolean isRewindAvailable() {
		// From page 4 with step 5 the result is -1, so rewind is unavailable. It first becomes
		// available at page 5.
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
	}
	

	public void setConfigurationService(ConfigurationService configurationService) {
		this.configurationService = configurationService;
	}

	public int getItemsPerPage(){
		try{
			// Any failure, whether a missing service, a null value or non-numeric text, is
			// rethrown as SystemException with only the message kept.
			return Integer.parseInt(configurationService.getParameter("search/itemsPerPage"));
		}
		catch(Exception e){
			throw new SystemException("search", e.getMessage());
		}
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

	public CollectionInfoService getCollectionInfoService() {
		return collectionInfoService;
	}

	public void setCollectionInfoService(CollectionInfoService collectionInfoService) {
		this.collectionInfoService = collectionInfoService;
	}

	public boolean isRawRender() {
		try{
			// Boolean.parseBoolean yields true only for "true" in any case. A null or other value
			// gives false rather than an error.
			return Boolean.parseBoolean(configurationService.getParameter("search/rawRender"));
		}
		catch(Exception e){
			throw new SystemException("search", e.getMessage());
		}
	}
	
	@Override
	public void refresh() {
		// Search state is cleared here, and the next getter call runs the search again.
		reset();
	}
	
	public boolean isValidResult() {
		return validResult;
	}
	
	public void setValidResult(boolean validResult) {
		this.validResult = validResult;
	}
	
	public String getErrorMessage() {
		return errorMessage;
	}
	
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public Map<String, SortType> getSortConfig() {
		return sortConfig;
	}

	public void setSortConfig(Map<String, SortType> sortConfig) {
		this.sortConfig = sortConfig;
	}

	public void setResultList(List<SearchResult> resultList) {
		this.resultList = resultList;		
	}
	
	public List<SearchResult> getResultList(){
		return resultList;
	}

	public void setLimits(List<String> limits) {
		this.limits = limits;
	}
	
	public List<String> getLimits() {
		return this.limits;
	}


	

	
	
}
