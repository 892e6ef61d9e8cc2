package pl.edu.sybeto.yadda.service2.browse.facade;

import pl.edu.sybeto.yadda.service2.browse.BrowseException;
import pl.edu.sybeto.yadda.service2.browse.Cookie;
import pl.edu.sybeto.yadda.service2.browse.InvalidCookieException;
import pl.edu.sybeto.yadda.service2.browse.NoSuchRelationException;

/**
 * Cursor over a browse listing. Two generations of fetchers implement it: the older ones move by
 * an explicit limit ({@code fetchNext(limit)}, {@code fetchFirst(limit)}, ...), the newer ones keep
 * a page size ({@link #setPageSize(int)}) and move page by page ({@link #fetchNext()}, ...).
 * The methods of the other generation default to what can be derived, or report that they are
 * not supported.
 */
public interface Fetcher {

    ResultPage getPage() throws BrowseException;

    int getEstimatedCount();

    Cookie getCookie();

    /** Older fetchers: moves forward by {@code limit} rows; newer ones: skips {@code skip} rows and moves one page. */
    void fetchNext(int limit) throws BrowseException;

    void fetchPrevious(int limit) throws BrowseException;

    default boolean isEstimatedCountAvailable() {
        // A negative estimated count means no estimate is available.
        return getEstimatedCount() >= 0;
    }

    /**
     * By default this only records the page size; it neither moves nor refetches.
     */
    default void fetchCurrent(int limit) throws NoSuchRelationException, InvalidCookieException {
        setPageSize(limit);
    }

    /**
     * The page size is set first, so the page-based move below uses the new size.
     */
    default void fetchFirst(int limit) throws NoSuchRelationException, InvalidCookieException {
        setPageSize(limit);
        fetchFirst();
    }

    default void fetchLast(int limit) throws NoSuchRelationException, InvalidCookieException {
        setPageSize(limit);
        fetchLast();
    }

    /**
     * skip goes to fetchNext(int), which on page-based fetchers is the rows to pass over before
     * moving one page.
     */
    default void fetchNext(int limit, int skip) throws NoSuchRelationException, InvalidCookieException {
        setPageSize(limit);
        fetchNext(skip);
    }

    default void fetchPrevious(int limit, int skip) throws NoSuchRelationException, InvalidCookieException {
        setPageSize(limit);
        fetchPrevious(skip);
    }

    default boolean isUpToDate() {
        return true;
    }

    default boolean likelyHasNext() {
        // These defaults throw UnsupportedOperationException, which is unchecked, so a catch of
        // BrowseException does not stop it.
        throw new UnsupportedOperationException("likelyHasNext is not supported by " + getClass().getName());
    }

    default boolean likelyHasPrevious() {
        throw new UnsupportedOperationException("likelyHasPrevious is not supported by " + getClass().getName());
    }

    /**
     * With this default, every limit-taking default method above also throws unless the fetcher
     * overrides it.
     */
    default void setPageSize(int limit) {
        throw new UnsupportedOperationException("setPageSize is not supported by " + getClass().getName());
    }

    default void fetchFirst() throws BrowseException {
        throw new UnsupportedOperationException("fetchFirst() is not supported by " + getClass().getName());
    }

    default void fetchLast() throws BrowseException {
        throw new UnsupportedOperationException("fetchLast() is not supported by " + getClass().getName());
    }

    default void fetchNext() throws BrowseException {
        throw new UnsupportedOperationException("fetchNext() is not supported by " + getClass().getName());
    }

    default void fetchPrevious() throws BrowseException {
        throw new UnsupportedOperationException("fetchPrevious() is not supported by " + getClass().getName());
    }

    /**
     * Works only on fetchers that implement fetchNext(); the default throws.
     */
    default ResultPage fetchAndGetNextPage() throws BrowseException {
        fetchNext();
        return getPage();
    }
}
