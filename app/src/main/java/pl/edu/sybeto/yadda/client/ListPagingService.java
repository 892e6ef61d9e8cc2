/*
 * Subclasses supply only select. fetchPage runs it on each call, clamps the requested page into
 * range, slices the list and returns a fresh token that carries the same query and page size. The
 * navigation methods are thin wrappers over fetchPage, while hasNextPage and countAllValues rerun
 * the whole select.
 */
package pl.edu.sybeto.yadda.client;

import java.util.ArrayList;
import java.util.List;

import pl.edu.sybeto.yadda.service2.browse.Cookie;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.paging.CountingNotSupportedException;
import pl.edu.sybeto.yadda.service2.paging.PagingResponse;
import pl.edu.sybeto.yadda.service2.paging.PagingService;
import pl.edu.sybeto.yadda.service2.paging.Token;

/**
 * Paging over a listing made in memory: the token's cookie keeps the query, so every page is cut afresh from
 * {@link #select} of it. A page size of 0 or less makes one page.
 */
public abstract class ListPagingService<T, Q extends Cookie> implements PagingService<T> {

    /**
     * The cookie type this service issues; query rejects tokens whose cookie is not of this type.
     */
    private final Class<Q> queryClass;

    protected ListPagingService(Class<Q> queryClass) {
        this.queryClass = queryClass;
    }

    /** The whole listing of a query. */
    protected abstract List<T> select(Q query) throws ServiceException;

    @Override
    public PagingResponse<T> fetchPage(Token token, PageSelector selector) throws ServiceException {
        List<T> all = select(query(token));
        // A non-positive page size becomes the list size, at least 1 so the divisions below never
        // divide by zero; an empty list with size 0 gets size 1.
        int size = token.getPageSize() <= 0 ? Math.max(all.size(), 1) : token.getPageSize();
        // Index of the last page: 25 items at size 10 give 24/10 = 2, and an empty list gives 0,
        // so page 0 always exists.
        int last = Math.max((all.size() - 1) / size, 0);
        // FIRST and LAST jump directly; any other selector moves by +1 (NEXT), -1 (PREVIOUS) or 0
        // from the token's page and is clamped to 0..last, so NEXT on page 2 of pages 0-2 stays on
        // 2.
        int page = selector == PageSelector.FIRST ? 0 : selector == PageSelector.LAST ? last
                : Math.max(0, Math.min(token.getPageNumber() + (selector == PageSelector.NEXT ? 1
                        : selector == PageSelector.PREVIOUS ? -1 : 0), last));
        // The returned token keeps the caller's page size, not the adjusted size, so a
        // non-positive size still gives one page on later calls.
        Token<Q> next = new Token<Q>(query(token), token.getPageSize());
        next.setPageNumber(page);
        next.setHasNextPage(page < last);
        // Both bounds are capped at the list size, so the last page of 25 items at size 10 holds
        // items 20 to 24; the slice is copied so the response does not share select's list.
        return new PagingResponse<T>(new ArrayList<T>(
                all.subList(Math.min(page * size, all.size()), Math.min((page + 1) * size, all.size()))), next, all.size());
    }

    @Override
    public PagingResponse<T> currentPage(Token token) throws ServiceException {
        return fetchPage(token, PageSelector.CURRENT);
    }

    @Override
    public PagingResponse<T> previousPage(Token token) throws ServiceException {
        return fetchPage(token, PageSelector.PREVIOUS);
    }

    @Override
    public PagingResponse<T> nextPage(Token token) throws ServiceException {
        return fetchPage(token, PageSelector.NEXT);
    }

    @Override
    public boolean hasPreviousPage(Token token) throws ServiceException {
        // Answered from the token alone, without running select.
        return token.getPageNumber() > 0;
    }

    @Override
    public boolean hasNextPage(Token token) throws ServiceException {
        // Runs a full select to rebuild the current page and read its next-page flag.
        return currentPage(token).getToken().isHasNextPage();
    }

    @Override
    public int countAllValues(Token token) throws CountingNotSupportedException, ServiceException {
        return select(query(token)).size();
    }

    private Q query(Token token) throws ServiceException {
        // isInstance is false for a null cookie, so a token without one is rejected too.
        if (!queryClass.isInstance(token.getCookie())) {
            throw new ServiceException("Token not issued by this service");
        }
        return queryClass.cast(token.getCookie());
    }
}
