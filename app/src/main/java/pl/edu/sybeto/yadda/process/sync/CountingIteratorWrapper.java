package pl.edu.sybeto.yadda.process.sync;

import java.util.Iterator;

import pl.edu.sybeto.yadda.service2.catalog.CountingIterator;

/**
 * A counting iterator that wraps a regular iterator. Since {@link Iterator} may not count number of elements the number is set to -1.
 *
 */
public class CountingIteratorWrapper<T> implements CountingIterator<T> {
    protected Iterator<T> iterator;
    /**
     * Fixed at construction and never changed as elements are consumed, so it is not a remaining
     * count.
     */
    protected int count;

    /**
     * Wraps the iterator with a count set to -1 (meaning: unknown).
     * @param iterator
     */
    public CountingIteratorWrapper(Iterator<T> iterator) {
        this.iterator = iterator;
        this.count = -1;
    }

    /**
     * Wraps the iterator with the specified number of elements, reported by {@link #count()}.
     * @param iterator
     * @param count
     */
    public CountingIteratorWrapper(Iterator<T> iterator, int count) {
        this.iterator = iterator;
        // Taken as given; nothing checks it against what the wrapped iterator actually yields.
        this.count = count;
    }

    @Override
    public int count() {
        return count;
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public T next() {
        return iterator.next();
    }

    public void remove() {
        // Removal support and its exceptions come from the wrapped iterator.
        iterator.remove();
    }

}
