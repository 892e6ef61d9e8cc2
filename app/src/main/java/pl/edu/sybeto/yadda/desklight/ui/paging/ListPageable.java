/*
 * Pages through a list held in memory, where pageIndex selects a window of pageSize items from
 * values. Navigation, the current page and the counts are all derived from those two numbers and
 * the list size. Moves that would leave the valid range throw NoSuchPageException before the index
 * changes. With emulateApprox set, getPageCount reports an estimate that starts high, shrinks as
 * the caller moves forward and becomes exact on the last page.
 */
package pl.edu.sybeto.yadda.desklight.ui.paging;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Simple pageable based on a complete list of items.
 * This is for local or completely acquired items.
 * Default page size is 10.
 * 
 */
public class ListPageable<T> extends AbstractPageable<T> {

    private List<T> values = new ArrayList<T>();

    int pageSize = 10;
    int pageIndex = 0;

    boolean emulateApprox = false;
    int lastApproxCount = -1;
    int appLastPage = 0;
    int farestPage = 0;

    private static Random random = new Random();

    public List<T> getValues() {
        return values;
    }

    public void setValues(List<T> values) {
        this.values = values;
    }

    public boolean isEmulateApprox() {
        return emulateApprox;
    }

    /*
     * Set state in which page count is approximated.
     */
    public void setEmulateApprox(boolean emulateApprox) {
        this.emulateApprox = emulateApprox;
    }

    /* (non-Javadoc)
     * @see pl.edu.sybeto.yadda.desklight.ui.paging.Pageable#isEmpty()
     */
    @Override
    public boolean isEmpty() {
        return values.isEmpty();
    }

    /* (non-Javadoc)
     * @see pl.edu.sybeto.yadda.desklight.ui.paging.Pageable#hasNextPage()
     */
    @Override
    public boolean hasNextPage() {
        // A next page exists while items remain past this window. With 25 items and size 10, index
        // 1 gives 20 < 25 (true) and index 2 gives 30 < 25 (false).
        return (pageIndex + 1) * pageSize < values.size();
    }

    /* (non-Javadoc)
     * @see pl.edu.sybeto.yadda.desklight.ui.paging.Pageable#hasPreviousPage()
     */
    @Override
    public boolean hasPreviousPage() {
        return pageIndex > 0;
    }

    /* (non-Javadoc)
     * @see pl.edu.sybeto.yadda.desklight.ui.paging.Pageable#getCurrentPageIndex()
     */
    @Override
    public int getCurrentPageIndex() {
        return pageIndex;
    }

    /* (non-Javadoc)
     * @see pl.edu.sybeto.yadda.desklight.ui.paging.Pageable#nextPage()
     */
    @Override
    protected void doNextPage() throws NoSuchPageException, Exception {
        if (!hasNextPage())
            throw new NoSuchPageException();

        pageIndex++;

        if (pageIndex > farestPage)
            farestPage = pageIndex;
    }

    /* (non-Javadoc)
     * @see pl.edu.sybeto.yadda.desklight.ui.paging.Pageable#previousPage()
     */
    @Override
    protected void doPreviousPage() throws NoSuchPageException, Exception {
        if (!hasPreviousPage())
            throw new NoSuchPageException();

        pageIndex--;
    }

    /* (non-Javadoc)
     * @see pl.edu.sybeto.yadda.desklight.ui.paging.Pageable#getPageSize()
     */
    @Override
    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /* (non-Javadoc)
     * @see pl.edu.sybeto.yadda.desklight.ui.paging.Pageable#getCurrentPageSize()
     */
    @Override
    public int getCurrentPageSize() {
        int res = pageSize;
        // Only the last page can be short: with 25 items it holds 25 - 2*10 = 5.
        if (!hasNextPage())
            res = values.size() - pageIndex * pageSize;
        return res;
    }

    /* (non-Javadoc)
     * @see pl.edu.sybeto.yadda.desklight.ui.paging.Pageable#getCurrentPage()
     */
    @Override
    public List<T> getCurrentPage() {
        List<T> res = new ArrayList<T>();
        // Copies the sublist, so the returned page does not change with later edits to values.
        res.addAll(values.subList(pageIndex * pageSize, Math.min((pageIndex + 1) * pageSize, values.size())));
        return res;
    }

    private int realPageCount() {
        // Ceiling of size over page size: 25 items give 2 + 1 = 3 pages, and 20 give exactly 2.
        return values.size() / pageSize + ((values.size() % pageSize > 0) ? 1 : 0);
    }

    @Override
    public int getPageCount() {
        int res = 0;
        if (emulateApprox) {
            if (!hasNextPage()) {
                // On the last page the estimate collapses to the exact count, and it stays exact
                // when moving back, since no later branch then applies.
                lastApproxCount = realPageCount();
                appLastPage = getCurrentPageIndex();
            }
            else {
                if (lastApproxCount < 0) {
                    // The first estimate is ten times the real count, for example 30 for 3 real
                    // pages.
                    lastApproxCount = 10 * realPageCount();
                    appLastPage = pageIndex;
                }
                else if (pageIndex > lastApproxCount) {
                    lastApproxCount = pageIndex + 1;
                    appLastPage = pageIndex;
                }
                else if (pageIndex > appLastPage) {
                    // Each call made beyond the page where the estimate was set cuts the gap to
                    // the real count by a random 0 to 5 percent. With real 3, estimate 30 and
                    // random 0.5 this gives 3 + (int)(0.975*27) = 29. appLastPage is not advanced
                    // here, so repeated calls keep shrinking the estimate.
                    lastApproxCount = realPageCount() + (int)((1 - 0.05 * random.nextDouble()) * (lastApproxCount - realPageCount()));
                }
            }
            res = lastApproxCount;
        }
        else {
            res = realPageCount();
        }
        return res;
    }

    /* (non-Javadoc)
     * @see pl.edu.sybeto.yadda.desklight.ui.paging.Pageable#isCountExact()
     */
    @Override
    public boolean isCountExact() {
        return !emulateApprox;
    }
}
