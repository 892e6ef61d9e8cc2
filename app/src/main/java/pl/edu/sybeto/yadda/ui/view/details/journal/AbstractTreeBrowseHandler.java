package pl.edu.sybeto.yadda.ui.view.details.journal;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import pl.edu.sybeto.yadda.service2.browse.InvalidCookieException;
import pl.edu.sybeto.yadda.service2.browse.NoSuchRelationException;
import pl.edu.sybeto.yadda.service2.browse.facade.Fetcher;
import pl.edu.sybeto.yadda.service2.browse.facade.ResultPage;
import pl.edu.sybeto.yadda.ui.dao.browser.BrowserViewsDAO;

/**
 * Keeps a Fetcher positioned on one item at a time, using one-row pages. The current item's extId
 * is column 1 of the page's first data row, and initFetcher must build the fetcher.
 */
public abstract class AbstractTreeBrowseHandler {

	/**
	 * Logger
	 */
	protected final static Log log = LogFactory.getLog(AbstractTreeBrowseHandler.class);

	/**
	 * Handler of the browseId purposes
	 */
	private BrowseIdHandler browseIdHandler = null;

	/**
	 * Own control ID field
	 */
	private String currentCid = null;

	/**
	 * A fetcher to the results for next/previous actions
	 */
	protected Fetcher fetcher = null;

	/**
	 * How many fetch next/previous (when pressing >> or <<)
	 */
	private static final int MULTIPLE_FETCH = 10;

	/**
	 * The class field describing parent element for this issue
	 */
	protected String parentId = null;

	/**
	 * DAO for browsing views
	 */
	protected BrowserViewsDAO browserViewsDAO;

	/**
	 * Tag for navigation '|<' - to Issue list
	 */
	public static final String GOTO_TAG = "goto";

	// /////////////////////////////////////////////////////
	// FETCHING methods
	// /////////////////////////////////////////////////////

	/**
	 * See if we have a fetcher
	 * 
	 * @return true when the fetcher is set
	 */
	public boolean hasFetcher() {
		// True as soon as initFetcher has stored a fetcher, even if its current page is empty.
		if (fetcher != null) {
			return true;
		}
		return false;
	}

	/**
	 * See if we have a nonempty single fetch
	 * 
	 * @return true when the current page holds data
	 */
	public boolean hasFetch() {
		if (fetcher != null) {
			ResultPage rp = fetcher.getPage();
			// getPage() is dereferenced without a null check, so a non-null fetcher must always
			// return a page.
			if (rp.getData().length > 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Fetch an article (see below for the meaning of signs)
	 * 
	 * @param move one of the signs : <,>,
	 *            <<, >>, I<, >I
	 */
	public void fetchArticle(BrowseMoves move) {
		if (fetcher == null) {
			return;
		}
		try {
			if (move == BrowseMoves.first) {
				// I<
				fetcher.fetchFirst(1);
			} else if (move == BrowseMoves.next) {
				// >
				fetcher.fetchNext(1);
				// Stepping past the end leaves an empty page, so the last item is fetched again
				// and the position stays on a non-empty page.
				if (!hasFetch())
					fetcher.fetchLast(1);
			} else if (move == BrowseMoves.previous) {
				// <
				fetcher.fetchPrevious(1);
				// Stepping before the start leaves an empty page, so the first item is fetched
				// again.
				if (!hasFetch())
					fetcher.fetchFirst(1);
			} else if (move == BrowseMoves.last) {
				// >I
				fetcher.fetchLast(1);
			} else if (move == BrowseMoves.forward) {
				// >>
				for (int num = 0; hasFetch() && num < MULTIPLE_FETCH; num++) {
					// Each single step clamps at the end, so the loop runs up to 10 times. Near
					// the end it keeps landing on the last item rather than stopping early.
					fetchArticle(BrowseMoves.next);
				}
				// The loop stops early only on an empty page, such as an empty view. In that case
				// the last item is fetched.
				if (!hasFetch())
					fetcher.fetchLast(1);
			} else if (move == BrowseMoves.rewind) {
				// <<
				for (int num = 0; hasFetch() && num < MULTIPLE_FETCH; num++) {
					fetchArticle(BrowseMoves.previous);
				}
				if (!hasFetch())
					fetcher.fetchFirst(1);
			}
		} catch (NoSuchRelationException e) {
			// Both exceptions are logged and swallowed, so the position is whatever the fetcher
			// holds after the failed call.
			log.error("Couldn't execute fetchNext method at AbstractBrowserHandler.", e);
			e.printStackTrace();
		} catch (InvalidCookieException e) {
			log.error("Couldn't execute fetchNext method at AbstractBrowserHandler.", e);
			e.printStackTrace();
		}
	}

	// /////////////////////////////////////////////////////
	// BROWSE methods
	// /////////////////////////////////////////////////////
	/**
	 * Initialize the browse fetcher and find the position by extId; save the
	 * parentId for future use
	 * 
	 * @param extId - extId of selected element -> position
	 * @param parentId - parent element for further fetching -attention parentId
	 *            is being changed !!!
	 */
	public void initBrowse(String extId, String parentId) {
		this.parentId = parentId;
		// parentId has to be stored first because initFetcher filters by it.
		this.initBrowse(extId);
	}

	/**
	 * Initialize the browse fetcher and find the position by extId (parentId
	 * should be set up before)
	 * 
	 * @param extId - extId of selected element -> position
	 */
	public void initBrowse(String extId) {
		// With no parent set, no fetcher is built and any existing fetcher is left as it was.
		if (parentId == null) {
			return;
		}
		this.initFetcher();
		if (fetcher == null) {
			return;
		}
		// initialize the position
		while (hasFetch()) {
			ResultPage rp = fetcher.getPage();
			String pageId = (String) rp.getData()[0][1];
			if (pageId.equals(extId)) {
				break;
			}
			fetchArticle(BrowseMoves.next);
			if (pageId.equals(getBrowseId())) {
				break;
			}
		}
	}

	/**
	 * Initialize the browse fetcher with browser view
	 */
	public abstract void initFetcher();

	/**
	 * Do fetching next until the page with given pageId is reached -->
	 * position
	 * 
	 * @param pageId - extId of the page
	 */
	public void setPosition(String pageId) {
		if (pageId == null || !this.hasFetcher()) {
			return;
		}
		// Restarts from the first item so the search covers the whole list whatever the current
		// position.
		this.fetchArticle(BrowseMoves.first);

		while (this.hasFetch()) {
			ResultPage rp = fetcher.getPage();
			String id = (String) rp.getData()[0][1];
			if (id.equals(pageId)) {
				return;
			}
			this.fetchArticle(BrowseMoves.next);
			if (id.equals(this.getBrowseId())) {
				return;
			}
		}
	}

	/**
	 * Get the current extId from the browser
	 * 
	 * @return string for the current extId or empty string when unsuccessful
	 */
	public String getBrowseId() {
		if (fetcher == null || !hasFetch()) {
			// An empty string, not null, signals that there is no current item.
			return "";
		}
		ResultPage rp = fetcher.getPage();
		return (String) rp.getData()[0][1];
	}

	/**
	 * Does command-based browsing
	 * 
	 * @param command one of commands: next, previous, first, last, fastforward,
	 *            rewind
	 */
	public void doBrowse(String command) {
		if ((command == null) || (fetcher == null)) {
			return;
		}
		// Unknown command strings are ignored, and so is a null command.
		if (command.equals("next")) {
			fetchArticle(BrowseMoves.next);
		} else if (command.equals("previous")) {
			fetchArticle(BrowseMoves.previous);
		} else if (command.equals("first")) {
			fetchArticle(BrowseMoves.first);
		} else if (command.equals("last")) {
			fetchArticle(BrowseMoves.last);
		} else if (command.equals("fastforward")) {
			fetchArticle(BrowseMoves.forward);
		} else if (command.equals("rewind")) {
			fetchArticle(BrowseMoves.rewind);
		}
	}

	/**
	 * Clear the fetcher field
	 */
	public void clearFetcher() {
		fetcher = null;
	}

	// /////////////////////////////////////////////////////
	// GET/SET methods
	// /////////////////////////////////////////////////////
	/**
	 * @return the parentId
	 */
	public String getParentId() {
		return parentId;
	}

	/**
	 * @param parentId the parentId to set
	 */
	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	/**
	 * @return the browserViewsDAO
	 */
	public BrowserViewsDAO getBrowserViewsDAO() {
		return browserViewsDAO;
	}

	/**
	 * @param browserViewsDAO the browserViewsDAO to set
	 */
	public void setBrowserViewsDAO(BrowserViewsDAO browserViewsDAO) {
		this.browserViewsDAO = browserViewsDAO;
	}

	/**
	 * @return the browseIdHandler
	 */
	public BrowseIdHandler getBrowseIdHandler() {
		return browseIdHandler;
	}

	/**
	 * @param browseIdHandler the browseIdHandler to set
	 */
	public void setBrowseIdHandler(BrowseIdHandler browseIdHandler) {
		this.browseIdHandler = browseIdHandler;
	}

	/**
	 * @return the current Cid
	 */
	public String getCid() {
		if (currentCid != null) {
			return currentCid;
		}
		// Returns the literal text "null", not a null reference, when no cid is set.
		return "null";
	}

	/**
	 * Sets the controller id field
	 * 
	 * @param currentCid
	 */
	public void setCid(String currentCid) {
		this.currentCid = currentCid;
	}

	/**
	 * Resets the field
	 */
	public void reset() {
		this.fetcher = null;
		this.currentCid = null;
	}

	/**
	 * Resets the field
	 */
	public void reset(String cid) {
		this.fetcher = null;
		this.currentCid = cid;
	}

	/**
	 * Is the browse through a multi-page article possible
	 * 
	 * @param cid
	 * @return
	 */
	public boolean isBrowsable(String cid) {
		// Browsing needs a matching cid and more than one estimated result, because a single item
		// has nowhere to move.
		if ((fetcher != null) && (currentCid != null) && (cid != null) && (currentCid.equals(cid)) && fetcher.getEstimatedCount() > 1) {
			return true;
		}
		return false;
	}

	/**
	 * Is the browse through a multi-page article possible
	 * 
	 * @return
	 */
	public boolean isBrowsable() {
		// Unlike the overload, this does not compare cids. It only requires that some cid is set.
		if ((fetcher != null) && (currentCid != null) && fetcher.getEstimatedCount() > 1) {
			return true;
		}
		return false;
	}

	/**
	 * Get the Special Tag for navigation '|<' - to Issue view
	 * 
	 * @return
	 */
	public static String getGOTO_TAG() {
		return GOTO_TAG;
	}

	/**
	 * An inner (non-static) class, so an instance needs an enclosing handler.
	 */
	public class SorterAndFilterData {
		/**
		 * Sorter field
		 */
		private String sortField;
		/**
		 * Sorter order
		 */
		private String sortOrder;

		/**
		 * Map as a filter
		 */
		private Map filter;

		/**
		 * Constructs the SorterAndFilter data
		 * 
		 * @param sortField - string to sort field
		 * @param sortOrder - string to sort order
		 * @param filter - map for filter
		 */
		public SorterAndFilterData(String sortField, String sortOrder, Map filter) {
			this.sortField = sortField;
			this.sortOrder = sortOrder;
			// The constructor copies the given map, so later changes to the caller's map do not
			// reach this object. A null filter becomes an empty map.
			this.filter = new HashMap();
			if (filter != null) {
				this.filter.putAll(filter);
			}
		}

		/**
		 * Get the sortField field
		 * 
		 * @return
		 */
		public String getSortField() {
			return sortField;
		}

		/**
		 * Set the sortField field
		 * 
		 * @param sortField
		 */
		public void setSortField(String sortField) {
			this.sortField = sortField;
		}

		/**
		 * Get the sortOrder field
		 * 
		 * @return
		 */
		public String getSortOrder() {
			return sortOrder;
		}

		/**
		 * Set the sortOrder field
		 * 
		 * @param sortOrder
		 */
		public void setSortOrder(String sortOrder) {
			this.sortOrder = sortOrder;
		}

		/**
		 * Get the filter field
		 * 
		 * @return
		 */
		public Map getFilter() {
			return filter;
		}

		/**
		 * Set the filter field
		 * 
		 * @param filter
		 */
		public void setFilter(Map filter) {
			// Unlike the constructor, this stores the caller's map itself, or null.
			this.filter = filter;
		}

	}
}
