/*
 * Base for paged, sortable list views. Subclasses supply the total row count (getRowsCount) and
 * the rows of the page at currentPage (getAllRows). This class turns the count into a page count,
 * caches that count and fetched pages, and moves currentPage through navigation actions that each
 * return a fixed outcome string. Sort and filter actions clear the cached count and pages so the
 * next render reloads both. initCount must run before numberOfPages is read, since last() and
 * getRecordStatus depend on it. The nested RowSelector keeps per-row checkbox state for the
 * displayed page and maps each row index to a database id.
 */
package pl.edu.sybeto.yadda.ui.view.utils;

import gnu.trove.TIntObjectHashMap;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.faces.component.UIData;
import javax.faces.model.DataModel;

import org.apache.log4j.Logger;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Required;
import org.springframework.context.ApplicationContext;

import pl.edu.sybeto.yadda.repo.model.IID;
import pl.edu.sybeto.yadda.ui.dao.rep.DAOFactory;
import pl.edu.sybeto.yadda.ui.navigation.NavigationDispatcher;
import pl.edu.sybeto.yadda.ui.preferences.ICollectionManager;
import pl.edu.sybeto.yadda.ui.preferences.PrefUtilsBean;
import pl.edu.sybeto.yadda.ui.tools.HashMapWrapper;
import pl.edu.sybeto.yadda.ui.view.ProblemsBean;
import pl.edu.sybeto.yadda.ui.view.SessionSpringContext;
import pl.edu.sybeto.yadda.ui.view.browser.IFilter;

public abstract class BaseListHandler extends ProblemsBean implements IBaseListHandler
{
	
    protected static final Logger log = Logger.getLogger(BaseListHandler.class);
    
    protected DAOFactory daoFactory;
    
    protected SessionSpringContext beanFactory;
    
    protected ICollectionManager collectionManager;
    
    protected String pageID = "NO_PAGE_ID_ASSIGNED";
    
    protected PrefUtilsBean prefUtilsBean;


	/**
	 * Returns null here; subclasses that filter their rows can return their filter.
	 */
	public IFilter getIFilter(){return null;}
	
	/**
	 * pamietanie strony
	 */
	protected int currentPage;
	
	/**
	 * poprzednio wyswietlana strona
	 */
	protected int lastPage;
	
	/**
	 * liczba wszystkich stron z wynikami
	 */
	protected int numberOfPages;
	
	/**
	 * maksymalna liczba rekordow
	 */
	protected int numberOfRows = -1;
	
	/**
	 * liczba rekordurwo na strone
	 */
	protected int itemsPerPage = 10;

	/**
	 * Number of pages that rewind() and fastForward() jump.
	 */
	protected final int rewindFastForwardBy = 10;
	
	/**
	 * 0 means ascending, 1 descending and 2 natural, as set by sortAsc, sortDesc and sortNatural;
	 * a new handler starts natural.
	 */
	protected int sortOrder = 2;
	
	protected String sortBy = "none"; // NATURAL
	
	/**
	 * Starts null, so the first doSort() always counts as a column change and sorts ascending.
	 */
	protected String sortByBefore; // kolumna po ktorej byl sortowany
	// poprzedni wynik
	
	/**
	 * numer pierwszego rekordu biezacej strony
	 */
	protected int startRecord;
	
	/**
	 * Cleared by setMode(MODE_ALL_ROWS); reading or writing it through the accessors also drops
	 * all cached data.
	 */
	protected Object parameter;
	
	public static final int MODE_ALL_ROWS = 0;
	
	protected int mode = MODE_ALL_ROWS;
	
	/**
	 * Cache from page number to the DataModel fetched for that page; null means nothing is cached.
	 */
	protected TIntObjectHashMap lastRowMap = null;
	
	/**
	 * Row count seen before the last initCount call; -1 after a page reset.
	 */
	protected int lastRowCount = -1;
	
	protected NavigationDispatcher navigator;
	
	protected List ids = null;
	
	protected String displayNameForClipboardAsLabelKey = null;
	
	
	/**
	 * Built with itemsPerPage as it stands when the field is initialised (10); later
	 * setItemsPerPage calls do not reach the selector.
	 */
	protected RowSelector rowSelector = new RowSelector(itemsPerPage);
	
	/**
	 * When true, getCurrentRows drops cached pages if the user preferences report a locale change.
	 */
	protected boolean resetBuffersIfLocaleChanged = false;
	
	

	/**
	 * Tells whether the given page has rows without moving the visible page. getAllRows reads
	 * currentPage, so the field is set to the requested page for the fetch and restored on every
	 * return path. A non-empty result is cached under that page; an empty one is not cached and
	 * gives false.
	 */
	protected boolean isDataModelAvailable(int page) {
		int currentPage = this.currentPage;
		this.currentPage = page;
		if (lastRowMap != null && lastRowMap.containsKey(page)) {
			this.currentPage = currentPage;
			return true;
		}
		else {
			DataModel dm = this.getAllRows();
			if (dm.getRowCount() != 0) {
				if (lastRowMap == null)
					lastRowMap = new TIntObjectHashMap();
				lastRowMap.put(this.currentPage, dm);
				this.currentPage = currentPage;
				return true;
			}
			else {
				this.currentPage = currentPage;
				return false;
			}
		}
	}

	
	protected List<String> getPermitedLicenses(){
		return new LinkedList<String>();
	}
	
	
	
	/**
	 * Boolean.parseBoolean is true only for "true" in any letter case, so a missing or other
	 * setting disables the feature.
	 */
	protected boolean isLicensesEnabled() {
		final String restrictedMode = beanFactory.getSystemConfiguration().getAsString("features.license");
		return Boolean.parseBoolean(restrictedMode);
	}
	
	protected boolean isCollectionsEnabled() {
		final String restrictedMode = beanFactory.getSystemConfiguration().getAsString("features.collection");
		return Boolean.parseBoolean(restrictedMode);
	}
	
	
	public void setApplicationContext(ApplicationContext ctx) throws BeansException {
		this.springAppCtx = ctx;
	}
	
	protected ApplicationContext springAppCtx;

	/**
	 * Index of the first row of the current page, e.g. page 2 at 10 per page gives 20.
	 */
	public int getOffset(){return itemsPerPage*currentPage;}
	
	public abstract int getRowsCount();
	
	public abstract DataModel getAllRows();
	
	public BaseListHandler(){currentPage=0;  
	}
	
	/**
	 * Shared empty result, so the default conversion allocates nothing.
	 */
	private static long[] EMPTY_IDS = new long[]{};


	public long[] convertDataToArrayOfIds(Object data){return EMPTY_IDS;}
	
	/**
	 * Clears the cached pages and the row count. The clipboard display key is kept.
	 */
	public void resetAllBuffers(){
		this.resetBufferedPage();
		this.resetRowCountBuffer();
		// !!! nie resetujemy tu displayNameForClipboardAsLabelKey
	}
	
	public void resetFilter(){
		this.resetAllBuffers();
	}
	
	public void resetRowCountBuffer(){numberOfRows = -1;}
	
	public void setIdsNull(){
		this.ids = null;
	}
	
	public void resetBufferedPage(){
		lastRowMap = null; 
		lastRowCount = -1;
	}
	
	public void resetClipboardData() {
		displayNameForClipboardAsLabelKey = null;
		
		ids = null;
	}
	
	/**
	 * Stores the model under currentPage, creating the cache on first use.
	 */
	public void setBufferedPage(DataModel model){
		if(lastRowMap==null) lastRowMap = new TIntObjectHashMap();
		lastRowMap.put(currentPage, model);
	}
	
	/**
	 * Returns the cached model for currentPage, or null when there is none. A null cache is
	 * created empty on the way.
	 */
	public DataModel getBufferedPage(){
		final int pageNum = currentPage;
		if(lastRowMap==null) {
			lastRowMap = new TIntObjectHashMap();
			return null;
		}
		else
			if(lastRowMap.contains(pageNum)){
				return (DataModel)lastRowMap.get(pageNum);
			}
			else return null;
	}
	
	/**
	 * Reloads the current page through getCurrentRows and always returns null; the page is left in
	 * the cache.
	 */
	public UIData getData()
	{
		log.info("GET DATA");
		resetBufferedPage();
		getCurrentRows();
		
		return null;
	}
	
	public void setData(UIData data)
	{
	}
	
	/**
	 * Registers pageID with the injected navigator, or else with the session's navigator. Only
	 * logs an error when neither exists, and returns the same outcome either way.
	 */
	public String showList()
	{
		if(navigator!=null) 
			 navigator.addPage(pageID);
		else if(beanFactory != null && beanFactory.getNavigator() != null) 
			 beanFactory.getNavigator().addPage(pageID);
		else log.error("showList() Error! Navigator is null!");
		
		return "showList";
	}
	

	public String sortAsc() // przeslacze w tryb sortowania rosnaco
	{
		currentPage=0;
		sortOrder = 0;
		return "sortAsc";
	}
	
	public String sortDesc() // przeslacze w tryb sortowania malejaco
	{
		currentPage=0;
		sortOrder = 1;
		return "sortDesc";
	}
	
	public String sortNatural() // przeslacze w tryb sortowania naturalnego
	{
		currentPage=0;
		sortOrder = 2;
		return "sortNatural";
	}
	
	/**
	 * The buffers are cleared first so the new order is fetched fresh. Picking another column
	 * starts it ascending. Repeating the same column steps sortOrder 2 to 0, 0 to 1, and 1 to 2.
	 * Each step also sends currentPage back to 0.
	 */
	public String doSort()
	{
		log.info("entering doSort()");
		showList();
		resetRowCountBuffer();
		resetBufferedPage(); // reset do pustej wartosci (null)
		
		if( ! sortBy.equals(sortByBefore)) // jezeli zmieniono rodzaj sortowania
		{
			sortAsc();
			sortByBefore = sortBy;
			return "doSort";
		}	
			
		// cykl: naturalne -> rosnaco -> malejaco -> naturalne
		if(sortOrder == 2) sortAsc();
		else if(sortOrder == 1) sortNatural();
		else if(sortOrder == 0) sortDesc();
		
		return "doSort";
	}
	
	/**
	 * A new filter can shrink the result, so the count and pages are dropped and paging restarts
	 * at the first page.
	 */
	public String doFilter(){
		log.info("entering doFilter()");
		showList();
		resetRowCountBuffer();
		resetBufferedPage();
		currentPage=0;
		
		return "doFilter";
	}
	
	public String doBrowse(){
		resetRowCountBuffer();
		resetBufferedPage();
		showList();
		return "doBrowse";
	}
	
	/**
	 * zwraca aktualny stan listy rekordow
	 */
	public String getRecordStatus(){
		initCount();
		return " " + prefUtilsBean.getLocalizedLabel("page.page") + ": " + (currentPage + 1) + "/" + (numberOfPages + 1)+" ";
	}
	
	/**
	 * initCount runs before the fetch so currentPage is already clamped when startRecord is
	 * computed and getAllRows reads it. The cache is then replaced, so afterwards it holds only
	 * this page. E.g. page 3 at 10 per page gives startRecord 30.
	 */
	public DataModel getCurrentRows(){
		
		if(this.resetBuffersIfLocaleChanged == true 
				&& beanFactory.getUserPreferences().isLocaleChanged()) {
			resetBufferedPage();
		}
		
		
		initCount();
		startRecord = currentPage * itemsPerPage;
		
		DataModel dataModel = null;
		dataModel = getAllRows();
		
		lastRowMap = null;
		setBufferedPage(dataModel);
		
		return dataModel;
	}

	
	
	/**
	 * ustawia wartosc numberOfPages na podstawie liczby rekordow w bazie dla danej listy
	 * 
	 */
	protected void initCount(){
		lastRowCount = numberOfRows;
		if(numberOfRows == -1) numberOfRows = getRowsCount(); // obliczanie liczby wszystkich wierszy
		else log.info("buffered row count: "+numberOfRows+" rows");
		int _numberOfRows = numberOfRows;
		if (numberOfRows > 0)
			_numberOfRows = numberOfRows - 1;
		numberOfPages = _numberOfRows/itemsPerPage;
		// currentPage is clamped here so it never stays past numberOfPages. A count of -1 (not
		// loaded yet, e.g. SearchResultsViewHandler before its data arrives) leaves it as it is.
		if(numberOfRows >= 0 && currentPage>numberOfPages) currentPage = numberOfPages;
	}
	
	/**
	 * Like initCount(), this subtracts one before dividing: 20 rows at 10 per page gives
	 * numberOfPages 1. It does clamp currentPage to that value.
	 */
	protected void initCount(int rowsCount){
		lastRowCount = numberOfRows;
		if(numberOfRows == -1) numberOfRows = rowsCount; // obliczanie liczby wszystkich wierszy
		else log.info("buffered row count: "+numberOfRows+" rows");
		numberOfPages = (numberOfRows > 0 ? numberOfRows - 1 : numberOfRows)/itemsPerPage;
		if(currentPage>numberOfPages) currentPage = numberOfPages;
	}
	
	public String rewind(){
		lastPage = currentPage;
		rewind(rewindFastForwardBy);
		
		return "rewind";
	}
	
	/**
	 * Moves back by the given number of pages, stopping at page 0: from page 3, a jump of 10 lands
	 * on 0.
	 */
	public void rewind(int aRewindFastForwardBy){
		lastPage = currentPage;
		int newPageNumber = currentPage - aRewindFastForwardBy;
		if(newPageNumber < 0 ) currentPage = 0;
		else currentPage = newPageNumber;
	}
	
	/**
	 * No upper bound is applied here. getCurrentRows and getRecordStatus pull a page past the end
	 * back to numberOfPages through initCount.
	 */
	public void forward(int aRewindFastForwardBy){
		lastPage = currentPage;
		int newPageNumber = currentPage + aRewindFastForwardBy;
		currentPage = newPageNumber;
	}

	public String previous(){
		lastPage = currentPage;
		
		log.info("previous()");
		
		rewind(1);
		
		return "previous";
	}

	public String next(){
		lastPage = currentPage;
		log.info("next()");
		
		forward(1);
		return "next";
	}
	
	public String first(){
		lastPage = currentPage;
		currentPage = 0;
		return "first";
	}

	/**
	 * Uses numberOfPages from the last initCount, so the count must have been computed before this
	 * action.
	 */
	public String last(){
		lastPage = currentPage;
		currentPage = numberOfPages;
		return "last";
	}

	public String fastForward(){
		lastPage = currentPage;
		forward(rewindFastForwardBy);
		return "fastForward";
	}

	public int getCurrentPage() {return currentPage;}
	public void setCurrentPage(int currentPage) { this.currentPage = currentPage; }
	public int getNumberOfPages() { return numberOfPages; }
	public void setNumberOfPages(int numberOfPages) { this.numberOfPages = numberOfPages; 	}
	public String getSortBy() {return sortBy;}
	public void setSortBy(String sortBy) {this.sortBy = sortBy;}
	public int getSortOrder() {return sortOrder;}
	public void setSortOrder(int sortOrder) {this.sortOrder = sortOrder;}
	public int getStartRecord() {	return startRecord;	}
	public void setStartRecord(int startRecord) { this.startRecord = startRecord; }
	/**
	 * Reading the parameter also clears cached pages and the row count.
	 */
	public Object getParameter() { resetAllBuffers(); return parameter; }
	public void setParameter(Object parameter) throws Exception { resetAllBuffers(); this.parameter = parameter; }
	/**
	 * Reading the mode also clears cached pages and the row count.
	 */
	public int getMode() { resetAllBuffers(); return mode; }
	public void setMode(int mode){
		if(mode==MODE_ALL_ROWS) {parameter = null;}
		this.mode = mode;
	}
	public int getNumberOfRows() { return numberOfRows; }
	public void setNumberOfRows(int numberOfRows) { this.numberOfRows = numberOfRows; }
	
	/**
	 * "all" clears both caches, "page" only the pages and "count" only the row count. Any other
	 * text changes nothing.
	 */
	public void setResetBuffers(String s)
	{
		log.info("setResetBuffers(" + s + ")");
		
		if(s.equals("all")) { this.resetBufferedPage(); this.resetRowCountBuffer(); }
		else if(s.equals("page")) this.resetBufferedPage();
		else if(s.equals("count")) this.resetRowCountBuffer();
	}

	public NavigationDispatcher getNavigator() { return navigator; }
	public void setNavigator(NavigationDispatcher navigator){this.navigator = navigator;}

	/**
	 * Returns the ids ticked in the row selector; the ids field is not read here.
	 */
	public List getIds(){return this.rowSelector.getIds();}
	public void setIds(List ids){this.ids = ids;}


	public String getDisplayName(){ return this.displayNameForClipboardAsLabelKey;}
	
	public String getPageID() { return this.pageID; }
	public void setPageID(String pageID) { this.pageID = pageID; }
	
	protected void setDisplayNameForClipboardAsLabelKey(String bundleProperty) {
		this.displayNameForClipboardAsLabelKey = bundleProperty;
	}
	
	/**
	 * Checkbox state for the rows on screen. indexMap maps a row index string ("0", "1", ...) to a
	 * Boolean, and indexToIdMap maps the same key to a database id. One of the operate methods
	 * must fill both maps from the page's list before the other methods are used. They loop from 0
	 * to indexMap.size() - 1 and look up each index as a string.
	 */
	public class RowSelector
	{
		private boolean checkAll = false; 
		private int numberOfRows = 0;
		private List ids = new ArrayList();

		// index w tabeli w widoku moze byc rozny od indexu z bazy danych np gdy jestesmy na straniczce 
		// nr 2 to pierwszy rzad w idkach zobaczy wartosc pochodna z wybranego pola pierwszego rekordu na
		// druiej stronie, a to co w indexMap bedzie w false,false, idzie na index =1
		
		private Map indexMap = new HashMapWrapper(); // index --> isCheck
		// wartosc ze strony - index i wartosc - wyb/niewyb
		private int lastIndex = -1;
		
		private Map indexToIdMap = new HashMapWrapper();
		// index ze strony --> id z bazy danych
		
		// --Getters and Setters
		// bean accessors API CONTROLLER method
		public List getIds(){
			// Builds a new list on each call. It holds the ids of ticked rows in index order: with
			// ids 7, 9, 12 and only row 1 ticked, the result is [9].
			ids = new ArrayList();
			for(int i=0; i<indexMap.size(); i++)
			{
				Boolean bb = (Boolean)indexMap.get(new Long(i).toString());
				if(bb.equals(Boolean.TRUE)) ids.add(indexToIdMap.get(new Long(i).toString()));
			}
			return ids;
		}
		
		public void operateInit() // ustawienia poczatkowe
		{
			setCheckAll(false);
			this.checkAll = false;
			this.lastIndex = -1;
		}
		
		/**
		 * Marks every row unchecked and records each element's IID id. The maps are cleared
		 * first, so entries from an earlier longer list do not stay behind.
		 */
		public List operate1Level(List list) // ustawienia poczatkowe
		{
			operateInit();
			indexMap.clear();
			indexToIdMap.clear();
			for(int i = 0; i < list.size(); i++)
			{
				indexMap.put(new Long(i).toString(), Boolean.FALSE); 
				indexToIdMap.put(new Long(i).toString(), new Long(((IID)list.get(i)).getId())); 
			}
			return list;
		}
		
		/**
		 * Same as operate1Level, but each element is an Object array whose first entry carries the
		 * id.
		 */
		public List operate2Level(List list) // ustawienia poczatkowe
		{
			operateInit();
			indexMap.clear();
			indexToIdMap.clear();
			
			for(int i = 0; i < list.size(); i++)
			{
				indexMap.put(new Long(i).toString(), Boolean.FALSE); 
				
				Object[] arr = (Object[])list.get(i);
				indexToIdMap.put(new Long(i).toString(), new Long(((IID)arr[0]).getId())); 
			}
			return list;
		}
		
		/**
		 * Same as operate2Level, but the id is read from the array entry at the given position.
		 */
		public List operate2Level(List list, int index) // element ids jest na pozycji index - inne niz zaznaczenie pozycji 0
		{
			operateInit();
			indexMap.clear();
			indexToIdMap.clear();
			
			for(int i = 0; i < list.size(); i++)
			{
				indexMap.put(new Long(i).toString(), Boolean.FALSE); 
				
				Object[] arr = (Object[])list.get(i);
				indexToIdMap.put(new Long(i).toString(), new Long(((IID)arr[index]).getId())); 
			}
			return list;
		}
		/**
		 * Marks every row ticked. The id is taken as a Long straight from the array entry at the
		 * given position, and -1 is stored when the row or that entry is null.
		 */
		public List operate3Level(List list, int index) // indeksIdentyfikatora w tabeli
		{
			operateInit();
			indexMap.clear();
			indexToIdMap.clear();
			for(int i = 0; i < list.size(); i++)
			{
				indexMap.put(new Long(i).toString(), Boolean.TRUE); 
				Object[] arr = (Object[])list.get(i);
				if(arr!=null && arr[index]!=null) indexToIdMap.put(new Long(i).toString(), (Long)arr[index]); 
					else indexToIdMap.put(new Long(i).toString(), new Long(-1));
			}
			return list;
		}
		// contructor
		public RowSelector(int numberOfRows)
		{
			this.numberOfRows = numberOfRows;
		}
		
		// bean accessors GETTER method
		public String getIndex()
		{
			this.lastIndex++;
			if(this.lastIndex+1==indexMap.size()) { int i= this.lastIndex; this.lastIndex=-1; return new Long(i).toString();}
			else return new Long(this.lastIndex).toString();
		}
		
		public Map getIndexMap() {
			return indexMap;
		}

		public void setIndexMap(Map indexMap) {
			this.indexMap = indexMap;
		}

		/**
		 * Stops at the first ticked row; an empty map gives false.
		 */
		public boolean isAtLeastOneCheckBoxChecked() // sprawdza czy chociaz 1 pozycja jest zaznaczona
		{
			for(int i=0; i<indexMap.size(); i++)
			{
				Boolean bb = (Boolean)indexMap.get(new Long(i).toString());
				if(bb.equals(Boolean.TRUE)) return true;
			}
			return false;
		}

		/**
		 * Stops at the first unticked row; an empty map gives true.
		 */
		public boolean areAllCheckBoxesChecked() // true gdy wszystkie ChB zaznaczone
		{
			for(int i=0; i<indexMap.size(); i++)
			{
				Boolean bb = (Boolean)indexMap.get(new Long(i).toString());
				if(!bb.equals(Boolean.TRUE)) return false;
			}
			return true;
		}

		public boolean isCheckAll() {
			return checkAll;
		}

		/**
		 * Overwrites every row's state with the given value, then records the flag.
		 */
		public void setCheckAll(boolean checkAll){
			if(checkAll==true)
			{
				for(int i=0; i<indexMap.size(); i++)
				{
					indexMap.put(new Long(i).toString(), Boolean.TRUE);
				}
				
			}
			else
			{
				for(int i=0; i<indexMap.size(); i++)
				{
					indexMap.put(new Long(i).toString(), Boolean.FALSE);
				}
				
			}
			this.checkAll = checkAll;
		}
	}
	
	public RowSelector getRowSelector() {
		return rowSelector;
	}

	public void setRowSelector(RowSelector rowSelector) {
		this.rowSelector = rowSelector;
	}

	public SessionSpringContext getBeanFactory() { return beanFactory;	}
	public void setBeanFactory(SessionSpringContext beanFactory) { this.beanFactory = beanFactory; }
	
	public String getSortByBefore() { return sortByBefore; }
	public void setSortByBefore(String sortByBefore) { this.sortByBefore = sortByBefore; }

	public void setItemsPerPage(int itemsPerPage) { this.itemsPerPage = itemsPerPage; }
	public int getItemsPerPage() { return itemsPerPage; }

	public ICollectionManager getCollectionManager() {
		return collectionManager;
	}
	public void setCollectionManager(ICollectionManager collectionManager) {
		this.collectionManager = collectionManager;
	}
	
	public DAOFactory getDaoFactory() {
		return daoFactory;
	}
	public void setDaoFactory(DAOFactory daoFactory) {
		this.daoFactory = daoFactory;
	}
	@Required
	public void setPrefUtilsBean(PrefUtilsBean prefUtilsBean) {
		this.prefUtilsBean = prefUtilsBean;
	}

}
