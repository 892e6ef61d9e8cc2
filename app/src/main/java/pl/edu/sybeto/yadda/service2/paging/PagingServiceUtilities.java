package pl.edu.sybeto.yadda.service2.paging;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import pl.edu.sybeto.yadda.service2.exception.ServiceException;

/**
 * Walks a paged listing to its end, starting from a page already fetched.
 */
public final class PagingServiceUtilities {

    private PagingServiceUtilities() {
    }

    /** Values of the given page and of all pages after it. */
    public static <T> List<T> fetchAll(PagingService<T> service, PagingResponse<T> first) throws ServiceException {
        // Every page is held in memory at once; pagingIterator keeps only one page at a time.
        List<T> all = new ArrayList<T>();
        PagingResponse<T> response = first;
        while (response != null) {
            // A null page is skipped, but its token may still lead on, so the walk goes on past
            // it.
            if (response.getPage() != null) {
                all.addAll(response.getPage());
            }
            // The walk stops at a response with no token or with hasNextPage false; a null from
            // nextPage also ends it.
            response = hasNext(response) ? service.nextPage(response.getToken()) : null;
        }
        return all;
    }

    /**
     * Iterates over the values of the given page and of the pages after it, fetching the next page
     * when the current one is used up. A service failure surfaces as an IllegalStateException.
     */
    public static <T> Iterator<T> pagingIterator(final PagingService<T> service, final PagingResponse<T> first) {
        return new Iterator<T>() {
            private PagingResponse<T> response = first;
            // The first page's values come without a fetch, so a null first response gives an
            // empty iterator.
            private Iterator<T> current = pageIterator(first);

            public boolean hasNext() {
                // This is a loop rather than a single check, so empty or null pages in the middle
                // are skipped instead of ending the iteration early.
                while (!current.hasNext() && PagingServiceUtilities.hasNext(response)) {
                    try {
                        response = service.nextPage(response.getToken());
                    } catch (ServiceException e) {
                        // Iterator methods cannot throw checked exceptions, so the
                        // ServiceException is wrapped.
                        throw new IllegalStateException("Cannot fetch next page", e);
                    }
                    current = pageIterator(response);
                }
                return current.hasNext();
            }

            public T next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                return current.next();
            }

            public void remove() {
                throw new UnsupportedOperationException();
            }
        };
    }

    private static boolean hasNext(PagingResponse<?> response) {
        return response != null && response.getToken() != null && response.getToken().isHasNextPage();
    }

    private static <T> Iterator<T> pageIterator(PagingResponse<T> response) {
        if (response == null || response.getPage() == null) {
            return new ArrayList<T>().iterator();
        }
        return response.getPage().iterator();
    }
}
