/*
 * Browses journals one at a time for a details view, using the journal list handler's fetcher and
 * paging. initialize copies sort and filter settings from the linked list handler over
 * text-sortkey defaults, then builds the fetcher. doBrowse moves through pages, and getBrowseId
 * reads the id of the journal on the current page. The cid, set from outside, ties browsing to one
 * context. isBrowsable and isBrowsableLink are true only when a fetcher exists and the given cid
 * equals that cid.
 */
package pl.edu.sybeto.yadda.ui.view.details.journal;

import java.io.Serializable;
import java.util.Map;

import org.apache.log4j.Logger;

import pl.edu.sybeto.yadda.client.browser.views.journal.JournalView;
import pl.edu.sybeto.yadda.service2.browse.InvalidCookieException;
import pl.edu.sybeto.yadda.service2.browse.NoSuchRelationException;
import pl.edu.sybeto.yadda.ui.view.browser.ISorter;
import pl.edu.sybeto.yadda.ui.view.browser.journal.JournalListHandler;

public class JournalBrowseHandler extends JournalListHandler implements BrowseHandler {
	private static final Logger log = Logger.getLogger(JournalBrowseHandler.class);

	private BrowseIdHandler browseIdHandler = null;
	private JournalListHandler journalLH;

	private String cid = null;

	/**
	 * Holds the last id read from a non-empty page, so getBrowseId keeps returning it when the
	 * current page is empty; it starts as the empty string.
	 */
	protected String lastValidExtId = "";

	public String getBrowseId() {
		// getting extId for init...
		Serializable[][] page = getCurrentPage();
		if (page != null && page.length>0) {
			// With a page size of one, row 0 is the single journal shown, and its first column is
			// taken as the browse id.
			lastValidExtId = (String)page[0][0];
		}

		return lastValidExtId;
	}

	public void doBrowse(BrowseMoves move) {
		if (move != null) {
			if (move == BrowseMoves.first) {
				first();
			}
			else if (move == BrowseMoves.rewind) {
				rewind();
			}
			else if (move == BrowseMoves.previous) {
				previous();
			}
			else if (move == BrowseMoves.next) {
				next();
			}
			else if (move == BrowseMoves.forward) {
				fastForward();
			}
			else if (move == BrowseMoves.last) {
				// When the fetcher gives an estimated count, this jumps straight to the 0-based
				// index count minus 1; for example, 25 journals go to position 24. Otherwise
				// last() is used.
				if (hasLast()) {
					setPosition(this.getFetcher().getEstimatedCount() - 1);
				}
				else {
					last();
				}
			}
		}
	}

	public boolean isBrowsable(String cid) {
		if (this.getFetcher() == null) {
			return false;
		}
		else {
			// A null stored cid never matches, so browsing stays off until setCid is called with
			// the same context id.
			if ((this.cid == null) || (!this.cid.equals(cid))) {
				return false;
			}
			else {
				return true;
			}
		}
	}

	public boolean isBrowsable() {
        return this.getFetcher()!=null;
    }

	public boolean isBrowsableLink(String link) {
		String cid = browseIdHandler.getCidFromLink(link);
		return isBrowsable(cid);
	}

	public void initialize() {
		this.setBaseLinkEmpty();
		this.resetAllBuffers();

		this.getIFilter().reset();
		this.getSorter().setSortField(JournalView.Fields.text_sortkey.toString());
		this.getSorter().setSortOrder(ISorter.SortOrder.asceding.toString());
		this.setAjaxFilterField(JournalView.Fields.text_sortkey.toString());

		this.setPageSize(1);
		if (journalLH != null) {
			String sortField = journalLH.getSorter().getCurrentSortField();
			if (sortField != null) {
				sorter.setSortField(sortField);
			}
			String sortOrder = journalLH.getSorter().getCurrentSortOrder();
			if (sortOrder != null) {
				sorter.setSortOrder(sortOrder);
			}
			if(journalLH.getIFilter()!=null) {
				// Copies the list handler's secured filter. Both filters are cast to Filter, so
				// they must be of that type.
				Map filter = ((Filter)journalLH.getIFilter()).getSecuredFilter();
				((Filter)this.filter).setFilter(filter);
			}
		}

		initFetcher();
	}

	public boolean hasLast() {
		// Calls getFetcher() without a null check, so a fetcher must exist.
		if (this.getFetcher().getEstimatedCount() > -1) {
			return true;
		}
		else {
			return false;
		}
	}

	public boolean hasPage() {
		Serializable[][] page = getCurrentPage();
		if (page != null && page.length>0) {
			return true;
		}
		else {
			return false;
		}
	}

	public boolean isFetchable() {
		if (this.getFetcher() == null) {
			return false;
		}
		else {
			return true;
		}
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	/**
	 * This method sets page on the provided position.
	 * Position is index from 0.
	 * @param position
	 */
	public void setPosition(Integer position) {
		if (position != null) {
			try {
				// Failures to reach the page are logged and swallowed, so callers see no
				// exception.
				gotoPage(position);
			} catch (NoSuchRelationException e) {
				log.error("Couldn't goto to page at PublishersBrowseHandler, page=" + position, e);
				e.printStackTrace();
			} catch (InvalidCookieException e) {
				log.error("Couldn't goto to page at PublishersBrowseHandler, page=" + position, e);
				e.printStackTrace();
			}
		}
	}

	/**
	 * @return browseIdHandler
	 */
	public BrowseIdHandler getBrowseIdHandler() {
		return browseIdHandler;
	}

	/**
	 * @param browseIdHandler
	 */
	public void setBrowseIdHandler(BrowseIdHandler browseIdHandler) {
		this.browseIdHandler = browseIdHandler;
	}

	/**
	 * @return journalLH
	 */
	public JournalListHandler getJournalLH() {
		return journalLH;
	}

	/**
	 * @param journalLH
	 */
	public void setJournalLH(JournalListHandler journalLH) {
		this.journalLH = journalLH;
	}

	/**
	 * @return cid
	 */
	public String getCid() {
		return cid;
	}
}
