/*
 * Serves a listing with no rows: every page request returns one shared empty page, the count is
 * zero, there is no cookie, and the fetch moves change nothing.
 */
package pl.edu.sybeto.yadda.ui.dao.browser;

import java.io.Serializable;

import pl.edu.sybeto.yadda.service2.browse.Cookie;
import pl.edu.sybeto.yadda.service2.browse.facade.Fetcher;
import pl.edu.sybeto.yadda.service2.browse.facade.ResultPage;

/**
 * Fetcher of a listing that has no rows (used where a page is paged but has nothing to list).
 */
public class MockFetcher implements Fetcher {

    /**
     * This instance holds no state, so all fetchers can share it.
     */
    private static final ResultPage EMPTY_PAGE = new ResultPage() {
        public int size() {
            return 0;
        }

        public Serializable[][] getData() {
            return new Serializable[0][];
        }

        // Throws for any row, even row 0, because the page has none.
        public String getString(int row, int field) {
            throw new IndexOutOfBoundsException("Empty page has no row " + row);
        }
    };

    public ResultPage getPage() {
        return EMPTY_PAGE;
    }

    public int getEstimatedCount() {
        return 0;
    }

    public Cookie getCookie() {
        return null;
    }

    /**
     * With no rows to move through, getPage returns the same empty page whatever the direction or
     * limit.
     */
    public void fetchFirst(int limit) {
    }

    public void fetchLast(int limit) {
    }

    public void fetchNext(int limit) {
    }

    public void fetchPrevious(int limit) {
    }
}
