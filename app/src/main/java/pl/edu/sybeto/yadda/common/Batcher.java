package pl.edu.sybeto.yadda.common;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Collects items in batches.
 *
 * @param <I>
 *            the type of item to batch
 *
 */
public class Batcher<I> {

    private List<I> items = new ArrayList<I>();

    private final Object lock = new Object();

    private int limit;

    public Batcher(int limit) {
        this.limit = limit;
    }

    /**
     * Adds a batch item to this batcher. If enough items have been added, the method will return a list of that items. Otherwise it returns <code>null</code>, hence the caller should check the return value of this method.
     *
     * @param item
     * @return the flushed batch if the number of added items reached the batch limit, otherwise <code>null</code>
     */
    public Collection<I> add(I item) {
        synchronized (lock) {
            items.add(item);
            // With a limit of 1 or less, every add flushes.
            if (items.size() >= limit)
                return flush();
            return null;
        }
    }

    /**
     * Forces flush of all uncollected items.
     *
     * @return collected list of items
     */
    public Collection<I> flush() {
        List<I> batch;
        synchronized (lock) {
            // The list is swapped rather than copied, so the caller gets a list this batcher no
            // longer adds to.
            batch = items;
            items = new ArrayList<I>();
        }
        return batch;
    }
}
