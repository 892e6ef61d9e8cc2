package pl.edu.sybeto.yadda.service2.catalog;

import java.util.Iterator;

/**
 * An iterator that also tells how many elements the iterated set holds.
 */
public interface CountingIterator<T> extends Iterator<T> {

    /**
     * The size of the whole set, not the number of elements still left.
     */
    int count();
}
