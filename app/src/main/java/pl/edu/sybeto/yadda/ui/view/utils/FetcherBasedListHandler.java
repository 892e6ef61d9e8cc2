/*
 * Pages through rows that a Fetcher returns, keeping the current page as a two-dimensional array
 * of Serializable values that subclasses turn into domain objects in getData. prepareTuples has to
 * run before any paging call, since it obtains the fetcher from prepareFetcher, loads the first
 * page and derives pageCount from the estimated row count. After that, each paging method asks the
 * fetcher to move and then replaces tuples with the fetcher's current page. pageIdx and pageCount
 * use -1 for unknown, and pageIdx uses -2 for the last page when the count is unknown;
 * getRecordStatus renders both. Filtering, sorting and resets drop tuples, so the next
 * prepareTuples call builds a new fetcher.
 */
package pl.edu.sybeto.yadda.ui.view.utils;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Required;

import pl.edu.sybeto.yadda.common.YaddaException;
import pl.edu.sybeto.yadda.service2.browse.facade.Fetcher;
import pl.edu.sybeto.yadda.ui.filters.reset.IResetableByFilter;
import pl.edu.sybeto.yadda.ui.preferences.PrefUtilsBean;
import pl.edu.sybeto.yadda.ui.view.browser.IFilter;
import pl.edu.sybeto.yadda.ui.view.browser.ISorter;

/**
 * A skeleton of an abstract class that can be used as a super class
 * of list handlers using {@code Fetcher} as a backend. 
 *   
 * @param <T> type of the domain rows returned by {@link #getData()}
 */
public abstract class FetcherBasedListHandler<T> implements IBaseListHandler, IResetableByFilter {

	private static final Logger log = Logger
	.getLogger(FetcherBasedListHandler.class);	
	
	/**
	 * Marks pageIdx or pageCount as not known, which is the case when the fetcher reports an
	 * estimated count of -1.
	 */
	public static final int UNKNOWN_VALUE = -1;
	/**
	 * pageIdx value that getRecordStatus shows as the localized last-page label; last() sets it
	 * when pageCount is unknown.
	 */
	public static final int LAST_PAGE = -2;

    /**
     * Among the paging methods, only last() consults this set, and it returns at once when the set
     * contains last.
     */
    private Set<Paging> unsupportedDirections;

    public static enum Paging {
		first, rewind, previous, next, fastForward, last;
	}

	protected TupleComparator<Serializable[][]> tupleComparator = new TupleComparatorImpl(0);
	// obtained from prepareFetcher()
	protected Fetcher fetcher;

	protected PrefUtilsBean prefUtilsBean;

	protected Serializable[][] tuples;
	
	protected IFilter filter;
	protected ISorter sorter;

	protected int pageSize = 10;
	protected int pageIdx = 0;
	protected int pageCount = -1;
	/**
	 * Recorded by the paging calls; rewind reads it to choose whether to keep the tail or the head
	 * of the block it fetches.
	 */
	private Paging lastPagingAction = Paging.first;

    @Override
    public void resetByFilter() {
        // TODO: how to clear the buffer only??
    }

	/**
	 * doFilter and doSort both discard all paging state, so the next prepareTuples call asks
	 * prepareFetcher for a new fetcher.
	 */
	public String doFilter() {
		resetAllBuffers();
		return "doFilter";
	}

	public String doSort() {
		resetAllBuffers();
		return "doSort";
	}

    /**
     * A method that produces local "client"-side result, having an abstracted
     * domain representation of the rows in the current page.
     */
    public abstract List<T> getData();

	protected void prepareTuples() throws YaddaException {
		if (tuples == null) {
			this.fetcher = prepareFetcher();
			this.tuples = fetcher.getPage().getData();
			if (this.tuples == null) {
				this.tuples = new Serializable[0][0];
			}
			int count = fetcher.getEstimatedCount();
			// Worked example: 25 rows with pageSize 10 gives 25 % 10 = 5, so pageCount = 2 + 1 =
			// 3. A count of 20 gives exactly 2, and a count of 0 gives 0 pages. Any negative count
			// other than -1 leaves pageCount unchanged.
			if (count == -1) {
				pageCount = -1;
			} else if (count >= 0 && count % pageSize == 0) {
				pageCount = fetcher.getEstimatedCount() / pageSize;
			} else if (count >= 0 && count % pageSize != 0) {
				pageCount = fetcher.getEstimatedCount() / pageSize + 1;
			}
		}

	}

	/**
	 * @throws YaddaException 
	 */
	protected abstract Fetcher prepareFetcher() throws YaddaException;

	public String getRecordStatus() {
		String status = prefUtilsBean.getLocalizedLabel("text.page") + ": ";
		// For example, pageIdx 2 with pageCount 5 gives the page label followed by "3 / 5";
		// unknown values print "?".
		if (pageIdx > -1) {
			status += (pageIdx + 1);
		} else if (pageIdx == -2) {
			status += prefUtilsBean.getLocalizedLabel("page.lastPage");
		} else {
			status += "?";
		}

		status += " / "
				+ ((pageCount > -1) ? (pageCount) : "?");
		return status;
	}

    public String fastForward() {
		lastPagingAction = FetcherBasedListHandler.Paging.fastForward;
		try {
			// Fetches ten pages in one call and keeps only the tenth of them.
			fetcher.fetchNext(pageSize * 10);
		} catch (Exception e) {

			log.error("Error!", e);
			tuples = new Serializable[0][0];
		}
		Serializable[][] res = fetcher.getPage().getData();
		// keep only the last page of the ten fetched
		int startIdx = pageSize * 10 - pageSize;
		if (res.length <= startIdx) {
			return last();
		}
		Serializable[][] sliced = 
				new Serializable[res.length > startIdx ? res.length - startIdx : 0][res.length > 0 ? res[0].length:0];
		System.arraycopy(res, startIdx, sliced, 0, sliced.length);
		tuples = sliced;

		// When both the index and the count are unknown, the index stays unknown after the jump.
		if (pageIdx <= -1 && pageCount == -1) {
			pageIdx = UNKNOWN_VALUE;
		} else {
			pageIdx += 10;
		}
		return null;
	}

    public String rewind() {
		if (lastPagingAction.equals(Paging.fastForward)) {
			// Fewer than ten pages back from a known index lands on the first page. For example,
			// pageIdx 7 goes to first(), while pageIdx 12 becomes 2.
			if (pageIdx > -1 && pageIdx - 10 < 0) { // go to first page
				return first();
			} else if (pageIdx > -1 && pageIdx - 10 >= 0) {
				pageIdx -= 10;
			} else if (pageIdx <= -1) {
				pageIdx = UNKNOWN_VALUE;
			}
			try {
				fetcher.fetchPrevious(pageSize * 10);
			} catch (Exception e) {
				log.error("Error!", e);
				tuples = new Serializable[0][0];
			}
			Serializable[][] res = fetcher.getPage().getData();
			if (res.length==0) {
				return first();
			}			
			tuples =
					new Serializable[res.length < pageSize ? res.length : pageSize][res.length > 0 ? res[0].length:0];
			// Keeps the tail of the block: with 100 rows and pageSize 10, these are rows 90 to 99.
			System.arraycopy(res, res.length - tuples.length, tuples, 0, tuples.length);
		} else { // no fast forward just before
			if (pageIdx > -1 && pageIdx - 10 < 0) { // go to first page
				return first();
			} else if (pageIdx > -1 && pageIdx - 10 >= 0) {
				pageIdx -= 10;
			} else if (pageIdx <= -1) {
				pageIdx = UNKNOWN_VALUE;
			}
			try {
				fetcher.fetchPrevious(pageSize * 10);
			} catch (Exception e) {
				log.error("Error!", e);
				tuples = new Serializable[0][0];
			}
			Serializable[][] res = fetcher.getPage().getData();
			// A block shorter than one page sends the handler to first(), which reloads from the
			// beginning.
			if (res.length < pageSize) {
				return first();
			}
			tuples =
				new Serializable[res.length < pageSize ? res.length : pageSize][res.length > 0 ? res[0].length:0];
			System.arraycopy(res, 0, tuples, 0, tuples.length);

		}
		// This line is not reached when first() was returned, so lastPagingAction then stays
		// first.
		lastPagingAction = FetcherBasedListHandler.Paging.rewind;
		return null;
	}

    public String first() {
		lastPagingAction = Paging.first;
		pageIdx = 0;
		try {
			fetcher.fetchFirst(pageSize);
		} catch (Exception e) {
			log.error("Error!", e);
			tuples = new Serializable[0][0];
		}
		this.tuples = fetcher.getPage().getData();
		return null;
	}

	public IFilter getIFilter() {
		return this.filter;
	}

	public String last() {

		// An unsupported last direction returns without touching the rows, the index or
		// lastPagingAction.
		if (getUnsupportedDirections().contains(Paging.last)) {
			return null;
		}

		lastPagingAction = Paging.last;
		// With a known count, pageIdx is set to the zero-based index of the last page,
		// pageCount - 1.
		if (pageCount > -1) {
			pageIdx = pageCount - 1;
		} else {
			pageIdx = LAST_PAGE;
		}
		try {
			fetcher.fetchLast(pageSize);
		} catch (Exception e) {
			log.error("Error!", e);
			tuples = new Serializable[0][0];
		}
		this.tuples = fetcher.getPage().getData();
		return null;
	}

    public String next() {
		lastPagingAction = Paging.next;
		// Stepping forward with an unknown index and count gives -1, because the position is still
		// not known.
		if (pageIdx <= -1 && pageCount == -1) {
			pageIdx = -1;
		} else {
			pageIdx++;
		}
		try {
			fetcher.fetchNext(pageSize);
		} catch (Exception e) {
			log.error("Error!", e);
			tuples = new Serializable[0][0];
		}
		this.tuples = fetcher.getPage().getData();
		// An empty page after moving forward makes the list wrap to the first page.
		if (tuples.length == 0) {
			return first();
		} else {
			return null;
		}
	}

    public String previous() {
		lastPagingAction = Paging.previous;
		// On page 0 there is no previous page, so the first page is reloaded.
		if (pageIdx > -1 && pageIdx - 1 < 0) {
			return first();
		} else if (pageIdx > -1 && pageIdx - 1 >= 0) {
			pageIdx--;
		} else if (pageIdx <= -1) {
			pageIdx = UNKNOWN_VALUE;
		}
		try {
			fetcher.fetchPrevious(pageSize);
		} catch (Exception e) {
			log.error("Error!", e);
			tuples = new Serializable[0][0];
		}
		this.tuples = fetcher.getPage().getData();
		if (tuples.length == 0) {
			return first();
		} else {
			return null;
		}
	}

	/**
	 * pageSize, filter and sorter keep their values; only the position, the count and the page
	 * buffer are cleared.
	 */
	public void resetAllBuffers() {
		lastPagingAction = Paging.first;
		pageIdx = 0;
		pageCount = -1;
		tuples = null;
	}

	/**
	 * Drops only the rows; pageIdx and pageCount keep their values until the next fetch.
	 */
	public void resetBufferedPage() {
		tuples = null;
	}

	public void resetFilter() {
		filter.reset();
	}

	/**
	 * Writes the same field as setPageSize and does not recompute pageCount.
	 */
	public void setItemsPerPage(int itemsPerPage) {
		pageSize =  itemsPerPage;
	}

	public void setSortBy(String sortBy) {
		sorter.setSortField(sortBy);
	}

	public int getItemsPerPage() {
		return pageSize;
	}

	public int getPageIdx() {
		return pageIdx;
	}

	public int getPageSize() {
		return pageSize;
	}

	public int getPageCount() {
		return pageCount;
	}

	public void setFilter(IFilter filter) {
		this.filter = filter;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public ISorter getSorter() {
		return this.sorter;
	}
	
	public void setSorter(ISorter sorter) {
		this.sorter = sorter;
	}

    /**
     * Created on first use, so callers may add directions to the returned set directly.
     */
    public Set<Paging> getUnsupportedDirections() {
        if (unsupportedDirections==null) {
            unsupportedDirections = new HashSet<Paging>();
        }
        return unsupportedDirections;
    }

    /**
     * @param unsupportedDirections
     */
    public void setUnsupportedDirections(Set<Paging> unsupportedDirections) {
        this.unsupportedDirections = unsupportedDirections;
    }

    @Required
    public void setPrefUtilsBean(PrefUtilsBean prefUtilsBean) {
        this.prefUtilsBean = prefUtilsBean;
    }

}
