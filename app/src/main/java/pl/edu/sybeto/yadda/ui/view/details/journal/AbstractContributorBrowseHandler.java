package pl.edu.sybeto.yadda.ui.view.details.journal;

import java.io.Serializable;

import pl.edu.sybeto.yadda.ui.view.browser.ContributorListHandler;

/**
 * Base of the browse handlers that step through contributors one at a time (page size 1) in the
 * order of the contributor list the user came from. The id of the contributor shown is the first
 * column of the current row; the type tag tells the details page which kind of contributor it
 * shows.
 */
public abstract class AbstractContributorBrowseHandler extends ContributorListHandler implements BrowseHandler {

    private static final long serialVersionUID = 1L;

    private BrowseIdHandler browseIdHandler;

    private String cid;

    private String typeTag;

    protected String lastValidExtId = "";

    /**
     * Takes the sort order and filter of the given list handler, so browsing follows the list. A
     * null handler leaves the defaults.
     */
    protected void initSortAndFilterFromHandler(ContributorListHandler listHandler) {
        if (listHandler == null) {
            return;
        }
        // Only non-null values are copied, so a list without a sort setting leaves this handler's
        // own sorter as it was.
        String sortField = listHandler.getSorter().getCurrentSortField();
        if (sortField != null) {
            sorter.setSortField(sortField);
        }
        String sortOrder = listHandler.getSorter().getCurrentSortOrder();
        if (sortOrder != null) {
            sorter.setSortOrder(sortOrder);
        }
        // Both filters are cast to Filter, so another IFilter type throws ClassCastException.
        if (listHandler.getIFilter() != null) {
            ((Filter) filter).setFilter(((Filter) listHandler.getIFilter()).getSecuredFilter());
        }
    }

    /** When the current page is empty, the last id seen is given. */
    public String getBrowseId() {
        Serializable[][] page = getCurrentPage();
        if (page != null && page.length > 0) {
            // The id is kept so that after moving to an empty page the last contributor shown is
            // still reported. Before any page it is "".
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
            // A known count allows a direct jump, e.g. a count of 25 goes to position 24. An
            // estimate of -1 means the count is unknown, and the superclass last() is used.
            if (hasLast()) {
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
        // A null stored cid never matches, nor does any cid while there is no fetcher.
        return getFetcher() != null && this.cid != null && this.cid.equals(cid);
    }

    public boolean isBrowsableLink(String link) {
        // Needs browseIdHandler to be set, otherwise this throws NullPointerException.
        return isBrowsable(browseIdHandler.getCidFromLink(link));
    }

    /** @param position zero-based index of the contributor; null is ignored */
    public void setPosition(Integer position) {
        if (position != null) {
            gotoPage(position);
        }
    }

    public boolean hasLast() {
        return getFetcher() != null && getFetcher().getEstimatedCount() > -1;
    }

    public String getTypeTag() {
        return typeTag;
    }

    public void setTypeTag(String typeTag) {
        this.typeTag = typeTag;
    }

    public BrowseIdHandler getBrowseIdHandler() {
        return browseIdHandler;
    }

    public void setBrowseIdHandler(BrowseIdHandler browseIdHandler) {
        this.browseIdHandler = browseIdHandler;
    }
}
