package pl.edu.sybeto.yadda.service2.paging;

import pl.edu.sybeto.yadda.service2.exception.ServiceException;

/**
 * A service whose listings are read page by page through a {@link Token}.
 */
public interface PagingService<T> {

    /** Which page, relative to the token, to fetch. */
    enum PageSelector {
        FIRST, PREVIOUS, CURRENT, NEXT, LAST
    }

    /**
     * The selector picks the page relative to the given token.
     */
    PagingResponse<T> fetchPage(Token token, PageSelector selector) throws ServiceException;

    PagingResponse<T> currentPage(Token token) throws ServiceException;

    PagingResponse<T> previousPage(Token token) throws ServiceException;

    PagingResponse<T> nextPage(Token token) throws ServiceException;

    boolean hasPreviousPage(Token token) throws ServiceException;

    /**
     * PagingServiceUtilities never calls this; it relies only on the token's hasNextPage flag.
     */
    boolean hasNextPage(Token token) throws ServiceException;

    /** Number of values in the whole listing the token belongs to. */
    int countAllValues(Token token) throws CountingNotSupportedException, ServiceException;
}
