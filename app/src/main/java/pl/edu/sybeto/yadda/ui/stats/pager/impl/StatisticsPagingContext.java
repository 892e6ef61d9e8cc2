package pl.edu.sybeto.yadda.ui.stats.pager.impl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.yadda.client.browser.views.element.ElementView;
import pl.edu.sybeto.yadda.service2.browse.NoSuchFieldInRelationException;
import pl.edu.sybeto.yadda.service2.browse.NoSuchRelationException;
import pl.edu.sybeto.yadda.service2.browse.facade.Fetcher;
import pl.edu.sybeto.yadda.service2.browse.facade.IBrowserFacade;
import pl.edu.sybeto.yadda.service2.browse.facade.Relation;
import pl.edu.sybeto.yadda.service2.browse.query.ComplexClause;
import pl.edu.sybeto.yadda.service2.browse.query.Condition;
import pl.edu.sybeto.yadda.service2.browse.query.Query;
import pl.edu.sybeto.yadda.service2.browse.query.Selection;
import pl.edu.sybeto.yadda.service2.paging.PagingResponse;
import pl.edu.sybeto.yadda.service2.paging.Token;
import pl.edu.sybeto.yadda.services.configuration.ConfigurationService;
import pl.edu.sybeto.yadda.ui.pager.impl.StatefulPagingContextBase;
import pl.edu.sybeto.yadda.ui.stats.prov.AbstractStatisticsCookieBase;
import pl.edu.sybeto.yadda.ui.stats.prov.AggregatedCountEntry;
import pl.edu.sybeto.yadda.ui.stats.prov.AncestorStatisticsCookie;
import pl.edu.sybeto.yadda.ui.stats.prov.ExtendedAggregatedCountEntry;
import pl.edu.sybeto.yadda.ui.stats.prov.StatisticsCookie;
import pl.edu.sybeto.yadda.ui.stats.prov.StatisticsProvider;

/**
 * A paging context that manages statistics
 * search criteria.
 * 
 *
 */
public class StatisticsPagingContext extends StatefulPagingContextBase<List<ExtendedAggregatedCountEntry>> 
{

	
	protected Logger logger = LoggerFactory.getLogger(StatisticsPagingContext.class);

	/**
	 * Hard wired skipping step
	 */
	protected final int fastForwardStep = 10;
	
	/**
	 * Page size
	 */
	protected final int pageSize = 20;
	
	/**
	 * Current page number [0 - max to display]
	 */
	protected int currentPageNumber = 0;
	
	protected int totalResults;

	protected final ConfigurationService configurationService;

	/**
	 * Statistics provider
	 */
	protected final StatisticsProvider statisticsProvider;
	
	/**
	 * Browser provider
	 */
	protected final IBrowserFacade browserFacade;
	
	/**
	 * List of acceptable tags when looking up element metada from Browser
	 */
	final protected String []requiredTags;
	
	/**
	 * Constructed cookie base (original, with no pagination info)
	 */
	protected final AbstractStatisticsCookieBase cookieBase;
	
	
	/**
	 * Is set if "show_dates" tag was present in "auxTags" list
	 */
	protected final boolean showDates;
	
	
	/**
	 * Is set if "show_anc" tag was present in "auxTags" list
	 */
	protected final boolean showAncestors;
	
	/**
	 * Items that currently can be fetched
	 */
	protected List<ExtendedAggregatedCountEntry> items;

	/**
	 * Builds the context from a decoded query and reads the total number of results.
	 */
	public StatisticsPagingContext(StatisticsRequestCodec.DecodedTuple tuple, StatisticsProvider statisticsProvider, 
		IBrowserFacade browserFacade, String []requiredTags, ConfigurationService configurationService,
		String view) 
	{
		
		// A null tag set turns both display flags off.
		this.cookieBase = tuple.cookieBase;
		if(tuple.auxTags!=null){
			this.showAncestors = tuple.auxTags.contains(StatisticsPagingContextFactory.TAG_SHOW_ANCESTORS);
			this.showDates = tuple.auxTags.contains(StatisticsPagingContextFactory.TAG_SHOW_DATES);
		}
		else{
			this.showAncestors = false;
			this.showDates = false;
		}
		this.statisticsProvider = statisticsProvider;
		this.browserFacade = browserFacade;
		this.requiredTags = requiredTags;
		this.configurationService = configurationService;
		
		// The total is fetched here and again on refresh().
		this.totalResults = queryForTotalResults();

		this.setView(view);
		
	}

	/**
	 * Counts rows for the unpaged criteria. Any cookie type other than the two below is rejected.
	 */
	protected int queryForTotalResults(){
		
		if(cookieBase instanceof AncestorStatisticsCookie){
			AncestorStatisticsCookie ancCookie = (AncestorStatisticsCookie)cookieBase; 

			return statisticsProvider.getAggregatedCountResultsSize(
					ancCookie.getAncExtId(), ancCookie.getStartTime(), ancCookie.getEndTime(), 
					ancCookie.getVisitType(), ancCookie.getGroupBy());

		}
		else if(cookieBase instanceof StatisticsCookie){
			StatisticsCookie statsCookie = (StatisticsCookie)cookieBase; 

			return statisticsProvider.getAggregatedCountResultsSize(
					statsCookie.getStartTime(), statsCookie.getEndTime(), 
					statsCookie.getVisitType(), statsCookie.getVisitLevel(),
					statsCookie.getGroupByAncestor(),
					statsCookie.getGroupBy());

		}
		else{
			throw new RuntimeException("unsupported cookie instance: " + cookieBase.getClass());
		}
		
	}
	
	/**
	 * Method queries Statistics Provider for items in a context of current pages.
	 * 
	 */
	protected void queryForItems() 
	{
		PagingResponse<AggregatedCountEntry> result;
		
		// Each fetch uses a cookie rebuilt for the current page; for example, page 2 reads 20 rows
		// from offset 40.
		result = statisticsProvider.getAggregatedCount(new Token(buildCurrentCookie(cookieBase), pageSize));
		
		items = supplementResultsWithBrowseData(result.getPage());
	}
	
	
	protected List<ExtendedAggregatedCountEntry> supplementResultsWithBrowseData(
		List<AggregatedCountEntry> source)
	{
		
		// Null or empty input returns an immutable empty list without calling the browser.
		if(source!=null && source.size() > 0){
			
			try{
				Relation rel = browserFacade.relation(
					"repElementView", requiredTags);
				
				// Sized to the entry count, so all matched elements come back in one page when
				// each extId matches at most one row.
				rel.setPageSize(source.size());
				
				// Field order fixes the row layout read by matchPage: [0] extId, [1] text, then
				// [2] and [3] the two index text fields. Field [2] fills the ancestor slot.
				Selection query = Query.fields(new String[] { "extId", "text", 
						ElementView.FIELDS_IDX_TEXT[1], 
						ElementView.FIELDS_IDX_TEXT[0]
					});
				
				List<Condition> clausesExtId = new ArrayList<Condition>();
				
				for(AggregatedCountEntry entry : source){
					
					clausesExtId.add(Condition.eq("extId", entry.getObjectId()));
					
				}
				
				// One OR of extId equalities covers the whole page of statistics.
				Fetcher f = rel.select(query.where(
						new ComplexClause(ComplexClause.Operator.OR, clausesExtId)));
					
				if( f.getPage() != null && 
					f.getPage().getData() != null)
				{
					return matchPage(source, f);
				}
				else{
					//no data returned
					List<ExtendedAggregatedCountEntry> results = new ArrayList<ExtendedAggregatedCountEntry>(source.size());
					
					for(AggregatedCountEntry currentSource : source){
						results.add(new ExtendedAggregatedCountEntry(currentSource,  null, null, null));
					}
					return results;
				}
			}
			catch(NoSuchRelationException ex){
				throw new RuntimeException(ex);
			}
			catch(NoSuchFieldInRelationException ef){
				throw new RuntimeException(ef);
			}
		}
		else{
			return Collections.emptyList();
		}
	}
	
	/**
	 * Returns one entry per source entry, in source order. Rows are keyed by extId, so a later
	 * duplicate replaces an earlier one. An unmatched entry falls back to its object id and
	 * ancestor id, with null for the last value.
	 */
	protected List<ExtendedAggregatedCountEntry> matchPage(List<AggregatedCountEntry> source, Fetcher f){
		
		List<ExtendedAggregatedCountEntry> results = new ArrayList<ExtendedAggregatedCountEntry>();
		Map<String, Serializable[]> browseMap = new HashMap<String, Serializable[]>();
		
		for(Serializable[] currentData : f.getPage().getData()){
			
			browseMap.put((String)currentData[0], currentData);
			
		}
			
		for(AggregatedCountEntry currentSource : source){
			
			Serializable[] data = browseMap.get(currentSource.getObjectId());
			
			results.add(new ExtendedAggregatedCountEntry(
				currentSource,  
				(data!=null) ? (String)data[1] : currentSource.getObjectId(),
				(data!=null) ? (String)data[2] : currentSource.getAncestorId(),
				(data!=null) ? (String)data[3] : null));
			
		}
		
		return results;		
	}
	
	/**
	 * Copies the criteria and adds paging: pageSize rows from offset currentPageNumber * pageSize.
	 */
	AbstractStatisticsCookieBase buildCurrentCookie(AbstractStatisticsCookieBase cookieBase){
		
		if(cookieBase instanceof AncestorStatisticsCookie){
			return buildCurrentAncestorsCookie((AncestorStatisticsCookie) cookieBase);
		}
		else if(cookieBase instanceof StatisticsCookie){
			return buildCurrentRegularCookie((StatisticsCookie) cookieBase);
		}
		else{
			throw new RuntimeException("unsupported cookie instance: " + cookieBase.getClass());
		}
	}
	
	AncestorStatisticsCookie buildCurrentAncestorsCookie(AncestorStatisticsCookie cookieBase){
	
		return new AncestorStatisticsCookie(
			cookieBase.getAncExtId(), 
			cookieBase.getStartTime(), 
			cookieBase.getEndTime(),
			cookieBase.getVisitType(), 
			cookieBase.getGroupBy(),
			cookieBase.getOrderBy(),
			pageSize, 
			currentPageNumber * pageSize);
		
	}
	
	StatisticsCookie buildCurrentRegularCookie(StatisticsCookie cookieBase){
		
		return new StatisticsCookie(
				cookieBase.getStartTime(),
				cookieBase.getEndTime(),
				cookieBase.getVisitType(),
				cookieBase.getVisitLevel(),
				cookieBase.getGroupByAncestor(),
				cookieBase.getGroupBy(),
				cookieBase.getOrderBy(),
				pageSize, 
				currentPageNumber * pageSize);
		
	}	

	/*
	 * (non-Javadoc)
	 * @see pl.edu.sybeto.yadda.ui.pager.IPagingContext#scroll(int)
	 */
	public void scroll(int delta) 
	{
		// Never go beyond the first page.
		if (currentPageNumber + delta < 0) {
			// position = 0
			currentPageNumber = 0;
			// Going below page 0 clamps to page 0; the first page is then reloaded if any results
			// exist.
			delta = 0;
		}
		
		// Move only if the target page is within the results.
		if((currentPageNumber + delta) * pageSize < totalResults) {
			// Moves only if the target page's first row exists. For example, with 45 results pages
			// 0 to 2 are reachable, and a move to page 3 (offset 60) is ignored.
			currentPageNumber += delta;
			queryForItems();
		}		
	}

	/*
	 * (non-Javadoc)
	 * @see pl.edu.sybeto.yadda.ui.pager.IPagingContext#jump(int)
	 */
	public void jump(int position) 
	{
		// Position is 1-based, so 0 and negatives throw. Larger values are not checked against the
		// page count.
		if(!(position >= 1)) {
			throw new IllegalStateException("Position cannot be less than 0");
		}
		// The position passed as a parameter indicates human readable 
		// position (starting from '1') that's convert to internal position.
		currentPageNumber = position - 1;
		queryForItems();
	}

	/*
	 * (non-Javadoc)
	 * @see pl.edu.sybeto.yadda.ui.pager.IPagingContext#first()
	 */
	public void first() {
		// At the moment, there is no need to check whether a transition is possible.
		currentPageNumber = 0;
		queryForItems();
	}

	/*
	 * (non-Javadoc)
	 * @see pl.edu.sybeto.yadda.ui.pager.IPagingContext#last()
	 */
	public void last() 
	{
		// At the moment, there is no need to check whether a transition is possible.
		currentPageNumber = getElementsCount() - 1;
		// With 45 results getElementsCount() is 3, so this lands on page 2.
		queryForItems();
	}

	/*
	 * (non-Javadoc)
	 * @see pl.edu.sybeto.yadda.ui.pager.IPagingContext#refresh()
	 */
	public void refresh() 
	{
		// Clears state so the next getter refetches items. totalResults is re-queried.
		items = null;
		currentPageNumber = 0;
		totalResults = queryForTotalResults();
	}

	public void expand(String index) {}

	public void collapse(String index) {}

	/*
	 * (non-Javadoc)
	 * @see pl.edu.sybeto.yadda.ui.pager.IPagingContext#getCurrentElement()
	 */
	@Override
	public List<ExtendedAggregatedCountEntry> getCurrentElement() {
		// Items load lazily on first access after construction or refresh.
		if (items == null) {
			queryForItems();
		}
		return items;
	}
	
	/*
	 * (non-Javadoc)
	 * @see pl.edu.sybeto.yadda.ui.pager.IPagingContext#isFirstAvailable()
	 */
	public boolean isFirstAvailable() 
	{
		// Enable only if we're NOT at first page.
		if (currentPageNumber > 0) {
			return true;
		}
		return false;
	}

	/*
	 * (non-Javadoc)
	 * @see pl.edu.sybeto.yadda.ui.pager.IPagingContext#isLastAvailable()
	 */
	public boolean isLastAvailable() 
	{
		// Enable only if we're NOT at last page.
		if (currentPageNumber < getElementsCount() - 1) {
			return true;
		}
		return false;
	}


	public boolean isNextAvailable() 
	{
		return isLastAvailable();
	}


	public boolean isPreviousAvailable() 
	{
		return isFirstAvailable();
	}

	public boolean isRewindAvailable() {
		// Rewind and fast forward jump by fastForwardStep (10) pages.
		return (currentPageNumber - fastForwardStep) >= 0;
	}

	public boolean isFastForwardAvailable() {
		return (currentPageNumber + fastForwardStep) < getElementsCount();
	}

	public int getFastForwardStep() {
		return fastForwardStep;
	}

	public int getElementNumber() {
		if (items == null) {
			queryForItems();
		}
		// Return human readable number, which means that at the beginning
		// current position will be 1 (not 0).
		return currentPageNumber + 1; 
	}

	public int getElementsCount() 
	{
		if (items == null) {
			// A count getter that also loads items when none are loaded.
			queryForItems();
		}
		
		// Ceiling of totalResults / pageSize: 45 gives 3 and 40 gives 2. 0 gives 1, because -1 /
		// 20 truncates to 0.
		return (totalResults - 1)/pageSize + 1;
	}
	
	public boolean isShowDates(){
		
		return showDates;
		
	}

	public boolean isShowAncestors(){
		
		return showAncestors;
		
	}
}
