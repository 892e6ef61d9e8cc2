/*
 * Pages through records for a browse view. It holds a FetcherPager, built from the Fetcher that a
 * subclass supplies through prepareFetcher, and the index of the page shown. initFetcher must run
 * before any navigation, since each navigation method asks the pager for a target index and stores
 * the index the pager returns. Changing the filter, the sort field or the items per page rebuilds
 * the pager and goes back to page 0. Pager failures are logged and published as a notification,
 * and the current index stays as it was.
 */
package pl.edu.sybeto.yadda.ui.view.browse;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Required;

import pl.edu.sybeto.yadda.common.YaddaException;
import pl.edu.sybeto.yadda.service2.browse.FetchRequest;
import pl.edu.sybeto.yadda.service2.browse.FetcherPager;
import pl.edu.sybeto.yadda.service2.browse.InvalidCookieException;
import pl.edu.sybeto.yadda.service2.browse.NoSuchRelationException;
import pl.edu.sybeto.yadda.service2.browse.facade.Fetcher;
import pl.edu.sybeto.yadda.ui.filters.reset.IResetableByFilter;
import pl.edu.sybeto.yadda.ui.messaging.utils.PublishingNotificationEventUtil;
import pl.edu.sybeto.yadda.ui.preferences.PrefUtilsBean;
import pl.edu.sybeto.yadda.ui.view.browser.IFilter;
import pl.edu.sybeto.yadda.ui.view.browser.ISorter;
import pl.edu.sybeto.yadda.ui.view.utils.IBaseListHandler;

/**
 * Implementation of a cursable list, paging through records page by page.
 * The basis for this implementation is {@link Fetcher} interface.
 */
public abstract class SimpleCursableFetcherBasedListHandler<T> implements IBaseListHandler, IResetableByFilter {

	private static final Logger log = Logger.getLogger(SimpleCursableFetcherBasedListHandler.class);
	
	protected ISorter sorter;
	protected IFilter filter;

	/**
	 * Directions a view may mark as unsupported through setUnsupportedDirections.
	 */
	public enum Paging {first, rewind, previous, next, fastForward, last};
	private Set<Paging> unsupportedDirections;

	protected PrefUtilsBean prefUtilsBean;

	public void resetByFilter() {
	}

	public String getRecordStatus() {
		// Shows the zero-based index as one-based, so index 2 reads as page 3; the total is shown
		// as ? since no page count is kept here.
		return " " + prefUtilsBean.getLocalizedLabel("page.page") + ": " + (pageNumber+1) + "/ ? ";
	}

	public Serializable[][] getCurrentPage() {
		return fetcherPager.getCurrentPage();
	}

	public abstract List<T> getData();

	//---- FETCHER-SPECIFIC!
	
	protected abstract Fetcher prepareFetcher() throws YaddaException;

	private FetcherPager fetcherPager;
	/**
	 * Kept beside the pager so that last() can ask it for an estimated record count.
	 */
	private Fetcher fetcher;
	protected int pageSize = 10;
	/**
	 * Zero-based index of the page shown; the navigation methods only set it to values the pager
	 * returns.
	 */
	private int pageNumber;
	
	/**
	 * Rebuilds the pager from a fresh Fetcher and the current pageSize. On failure the previous
	 * pager and pageNumber are kept.
	 */
	public void initFetcher() {
		try {
			fetcher = prepareFetcher();
			fetcherPager = new FetcherPager(fetcher, pageSize);
			pageNumber = 0;
		} catch (YaddaException e) {
			log.error("Error getting data from search engine!", e);
			PublishingNotificationEventUtil.publishNotificationEvent("msg.data.access.exception", null, e);
		}
	}

	public int gotoPage(int idx) {
		try {
			// Stores the index the pager returns rather than idx itself; on failure the previous
			// index is returned unchanged.
			pageNumber = fetcherPager.gotoPage(idx);
		} catch (NoSuchRelationException e) {
			log.error("Error getting data from search engine!", e);
			PublishingNotificationEventUtil.publishNotificationEvent("msg.data.access.exception", null, e);
		} catch (InvalidCookieException e) {
			log.error("Error getting data from search engine!", e);
			PublishingNotificationEventUtil.publishNotificationEvent("msg.data.access.exception", null, e);
		}
		return pageNumber;
	}
	
	@Override
	public String doFilter() {
		// Rebuilds the pager through resetAllBuffers, so paging starts again at page 0.
		resetAllBuffers();
		return "doFilter";
	}

	@Override
	public String doSort() {
		resetAllBuffers();
		return "doSort";
	}

	@Override
	public String fastForward() {
		try {
			// Moves ten pages, not ten records: from index 3 this asks the pager for index 13.
			pageNumber = fetcherPager.gotoPage(pageNumber+10);
		} catch (NoSuchRelationException e) {
			log.error("Error getting data from search engine!", e);
			PublishingNotificationEventUtil.publishNotificationEvent("msg.data.access.exception", null, e);
		} catch (InvalidCookieException e) {
			log.error("Error getting data from search engine!", e);
			PublishingNotificationEventUtil.publishNotificationEvent("msg.data.access.exception", null, e);
		}
		return null;
	}

	@Override
	public String first() {
		try {
			pageNumber = fetcherPager.gotoPage(0);
		} catch (NoSuchRelationException e) {
			log.error("Error getting data from search engine!", e);
			PublishingNotificationEventUtil.publishNotificationEvent("msg.data.access.exception", null, e);
		} catch (InvalidCookieException e) {
			log.error("Error getting data from search engine!", e);
			PublishingNotificationEventUtil.publishNotificationEvent("msg.data.access.exception", null, e);
		}
		return null;
	}

	@Override
	public IFilter getIFilter() {
		return filter;
	}

	public ISorter getSorter() {
		return sorter;
	}

	@Override
	public String last() {
		// With an estimate of 45 records and pageSize 10, the target is 44 / 10 = 4; an estimate
		// of 0 gives page 0 through the Math.max guard.
		try {
			// The pager counts no pages, so the last one is worked out from the fetcher's estimate;
			// without an estimate this moves one page on, as next does.
			pageNumber = fetcherPager.gotoPage(fetcher.isEstimatedCountAvailable()
					? Math.max(0, fetcher.getEstimatedCount() - 1) / pageSize : pageNumber+1);
		} catch (NoSuchRelationException e) {
			log.error("Error getting data from search engine!", e);
			PublishingNotificationEventUtil.publishNotificationEvent("msg.data.access.exception", null, e);
		} catch (InvalidCookieException e) {
			log.error("Error getting data from search engine!", e);
			PublishingNotificationEventUtil.publishNotificationEvent("msg.data.access.exception", null, e);
		}
		return null;
	}

	@Override
	public String next() {
		if (getUnsupportedDirections().contains(FetchRequest.Page.LAST))
			return null;
		try {
			pageNumber = fetcherPager.gotoPage(pageNumber+1);
		} catch (NoSuchRelationException e) {
			log.error("Error getting data from search engine!", e);
			PublishingNotificationEventUtil.publishNotificationEvent("msg.data.access.exception", null, e);
		} catch (InvalidCookieException e) {
			log.error("Error getting data from search engine!", e);
			PublishingNotificationEventUtil.publishNotificationEvent("msg.data.access.exception", null, e);
		}
		return null;
	}

	@Override
	public String previous() {
		try {
			// From index 0 this asks for index -1, and the result is left to the pager.
			pageNumber = fetcherPager.gotoPage(pageNumber-1);
		} catch (NoSuchRelationException e) {
			log.error("Error getting data from search engine!", e);
			PublishingNotificationEventUtil.publishNotificationEvent("msg.data.access.exception", null, e);
		} catch (InvalidCookieException e) {
			log.error("Error getting data from search engine!", e);
			PublishingNotificationEventUtil.publishNotificationEvent("msg.data.access.exception", null, e);
		}
		return null;
	}

	@Override
	public void resetAllBuffers() {
		initFetcher();
	}

	@Override
	public void resetFilter() {
		// Resets the filter's own state first, then rebuilds the pager at page 0.
		filter.reset();
		initFetcher();
	}

	@Override
	public String rewind() {
		try {
			// From index 12 this asks for index 2; from index 4 it asks for -6, which is left to
			// the pager.
			pageNumber = fetcherPager.gotoPage(pageNumber-10);
		} catch (NoSuchRelationException e) {
			log.error("Error getting data from search engine!", e);
			PublishingNotificationEventUtil.publishNotificationEvent("msg.data.access.exception", null, e);
		} catch (InvalidCookieException e) {
			log.error("Error getting data from search engine!", e);
			PublishingNotificationEventUtil.publishNotificationEvent("msg.data.access.exception", null, e);
		}
		return null;
	}

	@Override
	public void setItemsPerPage(int itemsPerPage) {
		// The new size only reaches the pager through the rebuild that follows, which also returns
		// to page 0.
		pageSize  = itemsPerPage;
		initFetcher();
	}

	@Override
	public void setSortBy(String sortBy) {
		// Changes the sort field, then rebuilds the pager so paging starts again from page 0.
		sorter.setSortField(sortBy);
		initFetcher();
	}

	public Set<Paging> getUnsupportedDirections() {
		// Created lazily, so callers get an empty set instead of null, even after null was set.
		if (unsupportedDirections == null)
			unsupportedDirections = new HashSet<Paging>();
		return unsupportedDirections;
	}

	public void setUnsupportedDirections(Set<Paging> unsupportedDirections) {
		this.unsupportedDirections = unsupportedDirections;
	}

	public int getPageIdx() {
		return pageNumber;
	}
	
	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		// Unlike setItemsPerPage, this leaves the current pager alone; the size takes effect at
		// the next initFetcher.
		this.pageSize = pageSize;
	}

	/**
	 * Returns the same value as getPageIdx.
	 */
	public int getPageNumber() {
		return pageNumber;
	}

	public void setPageNumber(int pageNumber) {
		// Moves no pager, so the next relative move starts counting from this value.
		this.pageNumber = pageNumber;
	}

	/**
	 * Spring demands this property when the bean is configured; getRecordStatus reads its labels
	 * through it.
	 */
	@Required
	public void setPrefUtilsBean(PrefUtilsBean prefUtilsBean) {
		this.prefUtilsBean = prefUtilsBean;
	}


}
