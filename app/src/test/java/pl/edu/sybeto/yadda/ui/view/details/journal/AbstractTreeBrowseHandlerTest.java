/*
 * Checks that AbstractTreeBrowseHandler, fed one-row pages, stops on the last child when asked for
 * an id that is not among the children. ListFetcher stands in for the browser view: each fetchNext
 * or fetchPrevious moves its position by exactly one, and a position outside the list yields an
 * empty page. Both tests have a timeout, so a handler that kept stepping past the end fails
 * instead of hanging.
 */
package pl.edu.sybeto.yadda.ui.view.details.journal;

import static org.junit.Assert.assertEquals;

import java.io.Serializable;

import org.junit.Before;
import org.junit.Test;

import pl.edu.sybeto.yadda.service2.browse.Cookie;
import pl.edu.sybeto.yadda.service2.browse.facade.Fetcher;
import pl.edu.sybeto.yadda.service2.browse.facade.ResultPage;

/**
 * The tree browse handlers step one item at a time through the children of a parent; looking up
 * an id the list does not hold ends on the last item.
 */
public class AbstractTreeBrowseHandlerTest {

    /** One-row pages over a fixed list of extIds (column 1), as the browser views give them. */
    private static class ListFetcher implements Fetcher {

        private final String[] ids;
        /**
         * The current row index. It may fall below zero or run past the end, and there getPage
         * returns an empty page.
         */
        private int pos = 0;

        ListFetcher(String... ids) {
            this.ids = ids;
        }

        public ResultPage getPage() {
            // Column 0 is a placeholder name and column 1 holds the extId, the field the handler
            // reads the id from.
            final Serializable[][] data = pos >= 0 && pos < ids.length
                    ? new Serializable[][] { { "name", ids[pos] } } : new Serializable[0][];
            return new ResultPage() {
                public int size() {
                    return data.length;
                }

                public Serializable[][] getData() {
                    return data;
                }

                public String getString(int row, int field) {
                    return (String) data[row][field];
                }
            };
        }

        public int getEstimatedCount() {
            return ids.length;
        }

        public Cookie getCookie() {
            return null;
        }

        /**
         * The limit is ignored, and every step moves one row.
         */
        public void fetchNext(int limit) {
            pos++;
        }

        public void fetchPrevious(int limit) {
            pos--;
        }

        @Override
        public void fetchFirst(int limit) {
            pos = 0;
        }

        @Override
        public void fetchLast(int limit) {
            // For an empty id list this sets pos to -1, which getPage treats as an empty page.
            pos = ids.length - 1;
        }
    }

    private AbstractTreeBrowseHandler handler;

    @Before
    public void setUp() {
        handler = new AbstractTreeBrowseHandler() {
            @Override
            public void initFetcher() {
                // Overriding initFetcher lets the test put the list fetcher into the inherited
                // fetcher field.
                fetcher = new ListFetcher("v1", "v2", "v3");
            }
        };
    }

    @Test(timeout = 10000)
    public void initBrowseWithAnIdNotInTheListEndsOnTheLastItem() {
        // v9 is not among v1, v2 and v3, so the search walks through all three children and is
        // expected to settle on v3.
        handler.initBrowse("v9", "j1");

        assertEquals("v3", handler.getBrowseId());
    }

    @Test(timeout = 10000)
    public void setPositionWithAnIdNotInTheListEndsOnTheLastItem() {
        handler.initBrowse("v1", "j1");

        handler.setPosition("v9");

        assertEquals("v3", handler.getBrowseId());
    }
}
