package pl.edu.sybeto.yadda.desklight.services.query;

import java.util.ArrayList;
import java.util.List;

import pl.edu.sybeto.yadda.desklight.ui.paging.ListPageable;
import pl.edu.sybeto.yadda.service2.catalog.CountingIterator;

/**
 * Pages over the results of a counting iterator. The results are read from the iterator as the
 * pages are reached and kept, so going back costs nothing.
 */
public class CountingIteratorPageable<T> extends ListPageable<T> {

    private final CountingIterator<T> iterator;

    public CountingIteratorPageable(CountingIterator<T> iterator) {
        this.iterator = iterator;
        setValues(new ArrayList<T>());
        // The first page is read at construction.
        readUpTo(getPageSize());
    }

    private void readUpTo(int count) {
        List<T> values = getValues();
        while (values.size() < count && iterator.hasNext()) {
            values.add(iterator.next());
        }
    }

    /** @return the number of results the iterator gives */
    public int getTotalCount() {
        return iterator.count();
    }

    @Override
    protected void doNextPage() throws Exception {
        // Reads up to the end of the next page. At page 0 with size 20, that is up to 40 values.
        readUpTo((getCurrentPageIndex() + 2) * getPageSize());
        super.doNextPage();
    }

    @Override
    public boolean hasNextPage() {
        // One value past the current page is enough to show whether another page exists. At page 0
        // with size 20, that is 21 values.
        readUpTo((getCurrentPageIndex() + 1) * getPageSize() + 1);
        return super.hasNextPage();
    }

    /** @return the page count from the iterator's count of results */
    @Override
    public int getPageCount() {
        int count = iterator.count();
        // Rounds up. 45 results at size 20 give 2 + 1 = 3 pages, and 0 results give 0.
        return count / getPageSize() + (count % getPageSize() > 0 ? 1 : 0);
    }
}
