package pl.edu.sybeto.yadda.process.iterator;

import java.util.Iterator;

/**
 * The items a process run reads, with an estimate of their number.
 */
public interface ISourceIterator<T> extends Iterator<T> {

    /** Number of items expected, 0 or less when unknown. */
    int getEstimatedSize();

    /** Releases what the iterator holds. */
    void clean();
}
