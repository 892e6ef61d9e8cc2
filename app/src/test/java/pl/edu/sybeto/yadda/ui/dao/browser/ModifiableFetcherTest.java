/*
 * Checks that ModifiableFetcher passes the pages of the wrapped Fetcher through its DataProcessor,
 * both from getPage and from fetchAndGetNextPage. TwoPages serves "algebra", and "topology" after
 * one no-argument fetchNext; the processor uppercases the single cell.
 */
package pl.edu.sybeto.yadda.ui.dao.browser;

import static org.junit.Assert.assertEquals;

import java.io.Serializable;

import org.junit.Test;

import pl.edu.sybeto.yadda.service2.browse.Cookie;
import pl.edu.sybeto.yadda.service2.browse.facade.Fetcher;
import pl.edu.sybeto.yadda.service2.browse.facade.ResultPage;

/**
 * A fetcher built with a data processor hands out processed pages, however the page is asked for.
 */
public class ModifiableFetcherTest {

    /** Two pages of one title each, moved through with fetchNext(). */
    private static class TwoPages implements Fetcher {
        /**
         * Changed only by the no-argument fetchNext; the variants taking a limit leave it alone.
         */
        private int page = 0;

        public ResultPage getPage() {
            return new UIResultPage(new Serializable[][] { { page == 0 ? "algebra" : "topology" } });
        }

        public void fetchNext() {
            page++;
        }

        public int getEstimatedCount() {
            return 2;
        }

        public Cookie getCookie() {
            return null;
        }

        public void fetchNext(int limit) {
        }

        public void fetchPrevious(int limit) {
        }
    }

    @Test
    public void everyPageGoesThroughTheProcessor() throws Exception {
        ModifiableFetcher fetcher = new ModifiableFetcher(new TwoPages(), new DataProcessor() {
            public ResultPage proccessPage(ResultPage resultPage) {
                return new UIResultPage(new Serializable[][] { { resultPage.getString(0, 0).toUpperCase() } });
            }
        });

        assertEquals("ALGEBRA", fetcher.getPage().getString(0, 0));
        // "TOPOLOGY" shows that fetchAndGetNextPage moved the wrapped fetcher with fetchNext() and
        // then ran the new page through the processor.
        assertEquals("TOPOLOGY", fetcher.fetchAndGetNextPage().getString(0, 0));
    }
}
