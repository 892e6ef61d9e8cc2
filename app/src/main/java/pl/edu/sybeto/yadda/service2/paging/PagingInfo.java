package pl.edu.sybeto.yadda.service2.paging;

import java.util.List;

/**
 * A page that also tells how many pages the listing has, when the service knows it.
 */
public class PagingInfo<T> extends PagingResponse<T> {

    private static final long serialVersionUID = 1L;

    private final int pageCount;

    /**
     * @param pageCount number of pages, -1 when unknown
     */
    public PagingInfo(List<T> page, Token token, int pageCount) {
        super(page, token);
        this.pageCount = pageCount;
    }

    /**
     * A page count of zero still counts as known; only a negative value, as the -1 default, means
     * unknown.
     */
    public boolean isPageCountAvailable() {
        return pageCount >= 0;
    }

    public int getPageCount() {
        return pageCount;
    }
}
