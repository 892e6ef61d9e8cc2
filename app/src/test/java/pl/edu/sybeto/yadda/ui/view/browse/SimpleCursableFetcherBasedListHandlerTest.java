/*
 * Pages through an in-memory listing of numbered rows to check that jumping to the last page lands
 * on the right zero-based page. The jump is made both from the first page and after one step
 * forward. The fake fetcher holds a start offset and a page size that the handler sets, each fetch
 * call moves the offset, and getPage cuts the rows from there.
 */
package pl.edu.sybeto.yadda.ui.view.browse;

import static org.junit.Assert.assertEquals;

import java.io.Serializable;
import java.util.List;

import org.junit.Test;

import pl.edu.sybeto.yadda.service2.browse.Cookie;
import pl.edu.sybeto.yadda.service2.browse.facade.Fetcher;
import pl.edu.sybeto.yadda.service2.browse.facade.ResultPage;
import pl.edu.sybeto.yadda.ui.dao.browser.UIResultPage;

/**
 * Paging through a listing whose pager numbers its pages from 0.
 */
public class SimpleCursableFetcherBasedListHandlerTest {

    /** A listing of the numbers 0 to rows - 1, moved page by page as the newer fetchers move. */
    private static Fetcher numbers(final int rows) {
        // getPage returns the window from start up to start + pageSize, clipped to rows.
        return new Fetcher() {
            private int pageSize;
            private int start;

            public ResultPage getPage() {
                int end = Math.min(start + pageSize, rows);
                // Math.max keeps the array size at zero once start has moved past the last row,
                // e.g. start 30 with 25 rows.
                Serializable[][] data = new Serializable[Math.max(0, end - start)][];
                for (int i = 0; i < data.length; i++) {
                    // Each row holds one cell with its own index, so a page's first cell tells
                    // where that page starts.
                    data[i] = new Serializable[] { start + i };
                }
                return new UIResultPage(data);
            }

            public int getEstimatedCount() {
                return rows;
            }

            public Cookie getCookie() {
                return null;
            }

            public void setPageSize(int limit) {
                pageSize = limit;
            }

            public void fetchFirst() {
                start = 0;
            }

            public void fetchNext(int skip) {
                // skip counts rows jumped beyond the next page: from start 0 with pageSize 10,
                // skip 10 lands on 20.
                start += skip + pageSize;
            }

            public void fetchPrevious(int skip) {
                start -= skip + pageSize;
            }
        };
    }

    private static SimpleCursableFetcherBasedListHandler<Object> list(final int rows) {
        SimpleCursableFetcherBasedListHandler<Object> handler = new SimpleCursableFetcherBasedListHandler<Object>() {
            @Override
            public List<Object> getData() {
                return null;
            }

            @Override
            protected Fetcher prepareFetcher() {
                return numbers(rows);
            }
        };
        // initFetcher is called once, before any paging call on the handler.
        handler.initFetcher();
        return handler;
    }

    @Test
    public void lastGoesToTheLastPage() {
        SimpleCursableFetcherBasedListHandler<Object> handler = list(25);
        handler.last();
        // 25 rows in pages of 10 make pages 0, 1 and 2, and the last one holds rows 20 to 24,
        // which is 5 rows.
        assertEquals(2, handler.getPageNumber());
        assertEquals(5, handler.getCurrentPage().length);
        assertEquals(20, handler.getCurrentPage()[0][0]);

        handler = list(30);
        // Starting from page 1 of 30 rows, the last page is page 2, a full page of 10 rows
        // starting at 20.
        handler.next();
        handler.last();
        assertEquals(2, handler.getPageNumber());
        assertEquals(20, handler.getCurrentPage()[0][0]);
        assertEquals(10, handler.getCurrentPage().length);
    }
}
