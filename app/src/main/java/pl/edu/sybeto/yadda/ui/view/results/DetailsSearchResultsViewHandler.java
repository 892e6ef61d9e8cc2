/*
 * Serves search result rows and their count to a JSF page, leaving the search itself to a
 * DetailsSearchHandler that must be injected before either getter runs. Both getters bump the
 * inherited per-request hit counter and re-run the search when their cached value is unset or the
 * counter has reached two. currentCid holds one catalog id, so isSearchable can tell whether a
 * given id matches it.
 */
package pl.edu.sybeto.yadda.ui.view.results;

import javax.faces.model.DataModel;

import pl.edu.sybeto.yadda.ui.view.details.journal.BrowseIdHandler;
import pl.edu.sybeto.yadda.ui.view.search.DetailsSearchHandler;

/**
 * View handler for search results.
 * 
 * We use DetailsSearchHandler to create DataModel and SearchCount.
 * 
 */

public class DetailsSearchResultsViewHandler extends SearchResultsViewHandler {

	//=================================================================
	//                       FIELDS
	//=================================================================

	/** {@link DetailsSearchHandler}. */
	private DetailsSearchHandler detailsSearchHandler = null;

	/** {@link BrowseIdHandler}. */
	private BrowseIdHandler browseIdHandler = null;

	/** CatalogId for current model. */
	private String currentCid = null;


	//=================================================================
	//                       METHODS
	//=================================================================


	/**
	 * Constructor.
	 */
	public DetailsSearchResultsViewHandler() {
		super();

	}


	/** 
	 * Get detailsSearchHandler.
	 * @return Returns the detailsSearchHandler.
	 */
	public DetailsSearchHandler getDetailsSearchHandler() {
		return detailsSearchHandler;
	}


	/** 
	 * Set detailsSearchHandler.
	 * @param detailsSearchHandler The detailsSearchHandler to set.
	 */
	public void setDetailsSearchHandler(DetailsSearchHandler detailsSearchHandler) {
		this.detailsSearchHandler = detailsSearchHandler;
	}
	

	@Override
	public DataModel getAllRows() {
		// The counter is shared with getRowsCount. Starting from 0, the first getter call (count
		// 1) reuses a non-null cached model, while the next call of either getter (count 2) and
		// every later one re-runs the search.
		jsfHitsPerRequestCounter++;
		if ((allRows == null)||(jsfHitsPerRequestCounter >= 2)) {
			// This getter never assigns allRows itself; it returns the inherited field as it
			// stands after this call.
			detailsSearchHandler.prepareSearchCountAndDataModel();
		}

		return allRows;

	}




	@Override
	public int getRowsCount() {
		jsfHitsPerRequestCounter++;
		// A count of -1 is re-prepared. As in getAllRows, a shared count of two or more forces a
		// fresh search.
		if ((rowsCount == -1)||(jsfHitsPerRequestCounter >= 2)) {
			detailsSearchHandler.prepareSearchCountAndDataModel();
		}
		return rowsCount;
	}

	@Override
	public void initCount(){
		super.initCount();
	}

	public void reset() {
		currentCid = null;
	}


	/**
	 * Unlike reset(), this makes isSearchable accept exactly this catalog id.
	 */
	public void reset(String cid) {
		currentCid = cid;
	}


	public boolean isSearchable(String cid) {
		// With no stored id, for example after reset(), every cid, null included, is rejected.
		if ((currentCid != null) && (currentCid.equals(cid))) {
			return true;
		} else {
			return false;
		}
	}


	public BrowseIdHandler getBrowseIdHandler() {
		return browseIdHandler;
	}


	public void setBrowseIdHandler(BrowseIdHandler browseIdHandler) {
		this.browseIdHandler = browseIdHandler;
	}


	public String getCurrentCid() {
		return currentCid;
	}


	public void setCurrentCid(String currentCid) {
		this.currentCid = currentCid;
	}
}
