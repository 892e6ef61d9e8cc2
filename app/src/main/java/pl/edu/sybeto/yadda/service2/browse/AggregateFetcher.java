/*
 * Serves an in-memory list of rows page by page. The current page starts at the offset start and
 * holds up to pageSize rows, and the paging methods only move that offset, so getPage always
 * reflects the latest move.
 */
package pl.edu.sybeto.yadda.service2.browse;

import java.io.Serializable;
import java.util.List;

import pl.edu.sybeto.yadda.service2.browse.facade.Fetcher;
import pl.edu.sybeto.yadda.service2.browse.facade.ResultPage;

/**
 * Pages of rows already computed (the groups of an aggregating view), {@code pageSize} rows a page.
 */
public class AggregateFetcher implements Fetcher {

    private final List<Serializable[]> rows;
    private int pageSize;
    private int start = 0;

    public AggregateFetcher(List<Serializable[]> rows, int pageSize) {
        this.rows = rows;
        this.pageSize = pageSize;
    }

    @Override
    public ResultPage getPage() {
        // Both bounds are clamped to the list size, so an offset past the end gives an empty page:
        // with 25 rows, start 30 and page size 10 the sublist is 25..25.
        final Serializable[][] data = rows.subList(Math.min(start, rows.size()), Math.min(start + pageSize, rows.size()))
                .toArray(new Serializable[0][]);
        return new ResultPage() {
            public int size() {
                return data.length;
            }

            public Serializable[][] getData() {
                return data;
            }

            public String getString(int row, int field) {
                return data[row][field] == null ? null : data[row][field].toString();
            }
        };
    }

    @Override
    public int getEstimatedCount() {
        return rows.size();
    }

    /** The rows are not kept by the service, so there is nothing to restore the fetcher from. */
    @Override
    public Cookie getCookie() {
        return null;
    }

    @Override
    public void fetchNext(int limit) {
        // No upper bound is applied here, because getPage's clamping already covers an offset past
        // the end.
        start += limit;
    }

    @Override
    public void fetchPrevious(int limit) {
        start = Math.max(0, start - limit);
    }

    @Override
    public void setPageSize(int limit) {
        pageSize = limit;
    }

    @Override
    public void fetchFirst() {
        start = 0;
    }

    @Override
    public void fetchLast() {
        // Start of the last full or partial page: 25 rows with page size 10 give 24/10*10 = 20,
        // and an empty list gives 0.
        start = Math.max(0, (rows.size() - 1) / pageSize * pageSize);
    }

    @Override
    public void fetchNext() {
        fetchNext(pageSize);
    }

    @Override
    public void fetchPrevious() {
        fetchPrevious(pageSize);
    }
}
