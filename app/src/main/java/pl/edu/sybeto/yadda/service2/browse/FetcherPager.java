package pl.edu.sybeto.yadda.service2.browse;

import java.io.Serializable;

import pl.edu.sybeto.yadda.service2.browse.facade.Fetcher;


/**
 * Numbered pages (from 0) over a limit-based {@link Fetcher}.
 */
public class FetcherPager {

    private final Fetcher fetcher;
    private final int pageSize;
    /**
     * -1 means nothing fetched yet, so the first gotoPage always starts from fetchFirst.
     */
    private int pageNumber = -1;

    public FetcherPager(Fetcher fetcher, int pageSize) {
        this.fetcher = fetcher;
        this.pageSize = pageSize;
    }

    /**
     * Moves the fetcher to the given page, not before the first one, and returns the number of
     * the page it stands on.
     */
    public int gotoPage(int page) throws NoSuchRelationException, InvalidCookieException {
        // Negative page numbers are treated as page 0.
        int target = Math.max(0, page);
        if (pageNumber < 0 || target == 0) {
            fetcher.fetchFirst(pageSize);
            if (target > 0) {
                // From page 0, skip the pages in between: page 3 with pageSize 10 is fetchNext(10,
                // 20), past rows 10 to 29.
                fetcher.fetchNext(pageSize, (target - 1) * pageSize);
            }
        } else if (target > pageNumber) {
            // Skips the pages between: from page 2 to 5 with pageSize 10 skips 20 rows.
            fetcher.fetchNext(pageSize, (target - pageNumber - 1) * pageSize);
        } else if (target < pageNumber) {
            fetcher.fetchPrevious(pageSize, (pageNumber - target - 1) * pageSize);
        } else {
            fetcher.fetchCurrent(pageSize);
        }
        pageNumber = target;
        return pageNumber;
    }

    /** Rows of the page the fetcher stands on. */
    public Serializable[][] getCurrentPage() {
        return fetcher.getPage().getData();
    }
}
