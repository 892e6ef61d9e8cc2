/*
 * Empty Fetcher used when a real one could not be made. Every move does nothing, the page has no
 * rows, the count is 0 and the cookie is null. ErrorCheckedFetcher also uses its EMPTY_PAGE.
 */
package pl.edu.sybeto.yadda.ui.view.admin;

import java.io.Serializable;

import pl.edu.sybeto.yadda.service2.browse.Cookie;
import pl.edu.sybeto.yadda.service2.browse.facade.Fetcher;
import pl.edu.sybeto.yadda.service2.browse.facade.ResultPage;

/**
 * Stands in for a fetcher that could not be made: it holds no rows, so a list shows as empty
 * beside the error message.
 */
public class ErrorFetcher implements Fetcher {

    /**
     * Package-visible shared instance: size 0 and zero rows of data. getString throws for any row
     * and field, because no row exists.
     */
    static final ResultPage EMPTY_PAGE = new ResultPage() {
        public int size() {
            return 0;
        }

        public Serializable[][] getData() {
            return new Serializable[0][];
        }

        public String getString(int row, int field) {
            throw new IndexOutOfBoundsException("empty page");
        }
    };

    public ResultPage getPage() {
        return EMPTY_PAGE;
    }

    public int getEstimatedCount() {
        return 0;
    }

    /**
     * There is no browse position to resume from, so no cookie is given.
     */
    public Cookie getCookie() {
        return null;
    }

    public void fetchNext(int limit) {
    }

    public void fetchPrevious(int limit) {
    }

    @Override
    public void setPageSize(int limit) {
    }

    @Override
    public void fetchFirst() {
    }

    @Override
    public void fetchLast() {
    }

    @Override
    public void fetchNext() {
    }

    @Override
    public void fetchPrevious() {
    }
}
