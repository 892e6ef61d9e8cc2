package pl.edu.sybeto.yadda.service2.paging;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a paged listing with the token that leads on to the neighbouring pages.
 */
public class PagingResponse<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private final List<T> page;
    private final Token token;
    private final long totalResults;

    public PagingResponse(List<T> page, Token token) {
        // The two-argument form stores -1, so getTotalResults reports the total as unknown.
        this(page, token, -1);
    }

    /**
     * @param totalResults number of values in the whole listing, -1 when unknown
     */
    public PagingResponse(List<T> page, Token token, long totalResults) {
        this.page = page;
        this.token = token;
        this.totalResults = totalResults;
    }

    public List<T> getPage() {
        return page;
    }

    public Token getToken() {
        return token;
    }

    /** Number of values in the whole listing, -1 when the service did not count them. */
    public long getTotalResults() {
        return totalResults;
    }

    public boolean isEmpty() {
        // A null page counts as empty, just like an empty list, so callers need not check for
        // both.
        return page == null || page.isEmpty();
    }
}
