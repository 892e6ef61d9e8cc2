package pl.edu.sybeto.yadda.ui.view.browse;

import java.io.Serializable;
import java.util.List;

import org.apache.log4j.Logger;

import pl.edu.sybeto.yadda.common.YaddaException;
import pl.edu.sybeto.yadda.service2.browse.facade.Fetcher;
import pl.edu.sybeto.yadda.ui.messaging.utils.PublishingNotificationEventUtil;
import pl.edu.sybeto.yadda.ui.view.admin.ErrorFetcher;
import pl.edu.sybeto.yadda.ui.view.browser.IFilter;
import pl.edu.sybeto.yadda.ui.view.browser.ISorter;
import pl.edu.sybeto.yadda.ui.view.utils.IBaseListHandler;

/**
 * Base of the browse lists paged through a browse {@link Fetcher}: subclasses make the fetcher from
 * their filter and sorter ({@link #prepareFetcher()}) and read the rows of the current page
 * ({@link #getCurrentPage()}). Paging actions move the fetcher one page (or {@link #FAST_STEP}
 * pages) at a time; filtering and sorting start over from the first page.
 *
 * @param <T> the type of the rows the view shows
 */
public abstract class AbstractFetcherBasedAjaxListHandler<T> implements IBaseListHandler, IAjaxBrowsableList, Serializable {

    private static final long serialVersionUID = 1L;

    private static final Logger log = Logger.getLogger(AbstractFetcherBasedAjaxListHandler.class);

    /** the number of pages rewind and fastForward move */
    public static final int FAST_STEP = 5;

    protected IFilter filter;

    protected ISorter sorter;

    protected int pageSize = 20;

    /** zero-based number of the page shown */
    protected int currentPageNumber = 0;

    /** the letters the list is browsed by */
    protected String baseLink = "";

    protected String ajaxFilterField;

    protected String ajaxView;

    /**
     * Transient: after deserialization both fields are null, and the next getCurrentPage rebuilds
     * the fetcher and sets the page back to 0.
     */
    private transient Fetcher fetcher;

    private transient Serializable[][] currentPage;

    /** @return the rows of the current page as the view shows them */
    public abstract List<T> getData();

    /** Makes the fetcher for the current filter and sort order. */
    protected abstract Fetcher prepareFetcher() throws YaddaException;

    /** Makes a new fetcher and moves it to the first page. */
    public void initFetcher() {
        // Reset before prepareFetcher, so a failure also leaves the list on page 0 with no cached
        // rows.
        currentPageNumber = 0;
        currentPage = null;
        try {
            fetcher = prepareFetcher();
            // prepareFetcher may return null; getCurrentPage then shows no rows.
            if (fetcher != null) {
                fetcher.fetchFirst(pageSize);
            }
        } catch (Exception e) {
            log.error("initFetcher() couldn't prepare the fetcher", e);
            PublishingNotificationEventUtil.publishNotificationEvent("msg.data.access.exception", null, e);
            // An ErrorFetcher keeps later paging calls working on an empty list.
            fetcher = new ErrorFetcher();
        }
    }

    public Fetcher getFetcher() {
        return fetcher;
    }

    /** @return the rows of the page shown, fetching the first page if there is no fetcher yet */
    public Serializable[][] getCurrentPage() {
        if (fetcher == null) {
            initFetcher();
        }
        if (currentPage == null) {
            // Cached until a move or reset clears it, so the fetcher is read once per page.
            currentPage = fetcher == null ? new Serializable[0][] : fetcher.getPage().getData();
        }
        return currentPage;
    }

    public int getPageIdx() {
        return currentPageNumber;
    }

    public void resetAllBuffers() {
        fetcher = null;
        currentPage = null;
        currentPageNumber = 0;
    }

    /** @param refetch whether the first page is fetched at once */
    public void resetAllBuffers(boolean refetch) {
        resetAllBuffers();
        if (refetch) {
            initFetcher();
        }
    }

    private boolean move(int pages) {
        if (fetcher == null) {
            initFetcher();
        }
        // Never below page 0.
        int target = Math.max(0, currentPageNumber + pages);
        if (pages > 0) {
            int count = fetcher.getEstimatedCount();
            // A negative count means the count is unknown, and then forward moves are not capped.
            if (count >= 0) {
                // Index of the last page: 45 rows at 20 a page give (45 - 1) / 20 = 2, and 0 rows
                // give 0.
                target = Math.min(target, Math.max(0, (count - 1) / pageSize));
            }
        }
        if (target == currentPageNumber) {
            return false;
        }
        // The fetcher moves one page per call while currentPageNumber counts along, so a jump of n
        // pages costs n fetches.
        for (; currentPageNumber < target; currentPageNumber++) {
            step(true);
        }
        for (; currentPageNumber > target; currentPageNumber--) {
            step(false);
        }
        // Cleared only when the page changed; a move that stays put keeps the cached rows.
        currentPage = null;
        return true;
    }

    /**
     * Moves the fetcher one page. Fetchers that page by themselves take the call without
     * arguments; the older ones take the page size as the number of rows to move.
     */
    private void step(boolean forward) {
        try {
            if (forward) {
                fetcher.fetchNext();
            } else {
                fetcher.fetchPrevious();
            }
        } catch (UnsupportedOperationException e) {
            if (forward) {
                // The fallback moves pageSize rows, which is one page.
                fetcher.fetchNext(pageSize);
            } else {
                fetcher.fetchPrevious(pageSize);
            }
        }
    }

    public String first() {
        if (fetcher == null) {
            initFetcher();
        } else {
            // Refetches even when the list is already on the first page.
            fetcher.fetchFirst(pageSize);
            currentPageNumber = 0;
            currentPage = null;
        }
        return null;
    }

    public String previous() {
        move(-1);
        return null;
    }

    public String next() {
        move(1);
        return null;
    }

    public String rewind() {
        move(-FAST_STEP);
        return null;
    }

    public String fastForward() {
        move(FAST_STEP);
        return null;
    }

    public String last() {
        if (fetcher == null) {
            initFetcher();
        }
        int count = fetcher.getEstimatedCount();
        if (count >= 0) {
            // With a known count the move goes page by page: 45 rows at 20 a page, from page 0, is
            // move(2).
            move(Math.max(0, (count - 1) / pageSize) - currentPageNumber);
        } else {
            fetcher.fetchLast(pageSize);
            currentPage = null;
        }
        return null;
    }

    public void gotoPage(int pageIdx) {
        move(pageIdx - currentPageNumber);
    }

    public void setItemsPerPage(int itemsPerPage) {
        setPageSize(itemsPerPage);
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void resetFilter() {
        filter.reset();
        // The filter is cleared before the new fetcher is made from it.
        resetAllBuffers(true);
    }

    public String doFilter() {
        resetAllBuffers(true);
        return null;
    }

    public IFilter getIFilter() {
        return filter;
    }

    public ISorter getSorter() {
        return sorter;
    }

    public void setSortBy(String sortBy) {
        // Only records the field; doSort makes the new fetcher.
        sorter.setSortField(sortBy);
    }

    public String doSort() {
        resetAllBuffers(true);
        return null;
    }

    public void setBaseLinkEmpty() {
        baseLink = "";
    }

    public String getBaseLink() {
        return baseLink;
    }

    public String getAjaxFilterField() {
        return ajaxFilterField;
    }

    public void setAjaxFilterField(String ajaxFilterField) {
        this.ajaxFilterField = ajaxFilterField;
    }

    /** Filters the list by the field given as ajaxFilterField on the given first letters. */
    public void doBrowseAlphabetically(String link, String field) {
        baseLink = link == null ? "" : link;
        // The letters become a prefix query, "ab" giving "ab*"; an empty link puts "" instead.
        // ajaxFilterField, when set, wins over the field argument.
        filter.put(ajaxFilterField != null ? ajaxFilterField : field, baseLink.length() > 0 ? baseLink + "*" : "");
        resetAllBuffers(true);
    }

    public void doGoBack(String link, String field) {
        doBrowseAlphabetically(link, field);
    }

    public String getAjaxView() {
        return ajaxView;
    }

    public void setAjaxView(String ajaxView) {
        this.ajaxView = ajaxView;
    }
}
