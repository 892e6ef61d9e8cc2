/*
 * Lets a details page step through publishers one per page. initialize() copies the sort field,
 * sort order and non-empty filter of the publisher list handler, sets a page size of 1 and opens
 * the fetcher. After that, doBrowse moves the position and getBrowseId yields the id of the
 * publisher now shown. The cid ties the browse to one browse context, so links carrying another
 * cid are not browsable.
 */
package pl.edu.sybeto.yadda.ui.view.details.journal;

import java.io.Serializable;

import pl.edu.sybeto.yadda.client.browser.views.journal.PublisherView;
import pl.edu.sybeto.yadda.ui.view.browser.ISorter;
import pl.edu.sybeto.yadda.ui.view.browser.journal.PublisherListHandler;

/**
 * Steps through the publishers one at a time, in the order and with the filter of the publisher
 * list the user came from.
 */
public class PublishersBrowseHandler extends PublisherListHandler implements BrowseHandler {

	private static final long serialVersionUID = 1L;

	private BrowseIdHandler browseIdHandler;

	private PublisherListHandler publisherLH;

	private String cid;

	/**
	 * Starts empty, so getBrowseId returns "" until a non-empty page has been seen.
	 */
	protected String lastValidExtId = "";

	/** When the current page is empty, the last id seen is given. */
	public String getBrowseId() {
		Serializable[][] page = getCurrentPage();
		if (page != null && page.length > 0) {
			lastValidExtId = (String) page[0][0];
		}
		return lastValidExtId;
	}

	public void doBrowse(BrowseMoves move) {
		if (move == BrowseMoves.first) {
			first();
		} else if (move == BrowseMoves.rewind) {
			rewind();
		} else if (move == BrowseMoves.previous) {
			previous();
		} else if (move == BrowseMoves.next) {
			next();
		} else if (move == BrowseMoves.forward) {
			fastForward();
		} else if (move == BrowseMoves.last) {
			if (hasLast()) {
				// With a known count (estimated count above -1) the last position is reached
				// directly, e.g. a count of 40 gives position 39; otherwise last() of the list
				// handler does it.
				setPosition(getFetcher().getEstimatedCount() - 1);
			} else {
				last();
			}
		}
	}

	public boolean hasPage() {
		Serializable[][] page = getCurrentPage();
		return page != null && page.length > 0;
	}

	public boolean isFetchable() {
		return getFetcher() != null;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getCid() {
		return cid;
	}

	public boolean isBrowsable(String cid) {
		// Both a fetcher and an equal cid are needed; a null stored cid never matches.
		return getFetcher() != null && this.cid != null && this.cid.equals(cid);
	}

	public boolean isBrowsableLink(String link) {
		return isBrowsable(browseIdHandler.getCidFromLink(link));
	}

	public void setPosition(Integer position) {
		if (position != null) {
			gotoPage(position);
		}
	}

	public void initialize() {
		setBaseLinkEmpty();
		resetAllBuffers();
		getIFilter().reset();
		getSorter().setSortField(PublisherView.Fields.text_sortkey.toString());
		getSorter().setSortOrder(ISorter.SortOrder.asceding.toString());
		setAjaxFilterField(PublisherView.Fields.text_sortkey.toString());
		// One row per page makes a page position the publisher's index, which setPosition and the
		// last move rely on.
		setPageSize(1);
		// Without an injected list handler, or when it reports a null sort field or order, the
		// defaults set above stay.
		if (publisherLH != null) {
			String sortField = publisherLH.getSorter().getCurrentSortField();
			if (sortField != null) {
				sorter.setSortField(sortField);
			}
			String sortOrder = publisherLH.getSorter().getCurrentSortOrder();
			if (sortOrder != null) {
				sorter.setSortOrder(sortOrder);
			}
			((Filter) filter).setFilter(((Filter) publisherLH.getIFilter()).getNotEmptyFilter());
		}
		initFetcher();
	}

	public boolean hasLast() {
		return getFetcher() != null && getFetcher().getEstimatedCount() > -1;
	}

	public void setBrowseIdHandler(BrowseIdHandler browseIdHandler) {
		this.browseIdHandler = browseIdHandler;
	}

	public void setPublisherLH(PublisherListHandler publisherLH) {
		this.publisherLH = publisherLH;
	}
}
