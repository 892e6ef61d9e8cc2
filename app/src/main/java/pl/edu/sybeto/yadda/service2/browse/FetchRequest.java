package pl.edu.sybeto.yadda.service2.browse;

import pl.edu.sybeto.yadda.service2.GenericRequest;

/**
 * Request for another page of a listing that a service left off at a cookie.
 */
public class FetchRequest extends GenericRequest {

    private static final long serialVersionUID = 1L;

    /** Which page, relative to the cookie, to fetch. */
    public enum Page {
        FIRST, PREVIOUS, CURRENT, NEXT, LAST
    }

    private final Cookie cookie;
    private final Page page;
    private final int pageSize;

    /**
     * Values are kept as given, with no check on a null cookie, a null page or a non-positive page
     * size.
     */
    public FetchRequest(Cookie cookie, Page page, int pageSize) {
        this.cookie = cookie;
        this.page = page;
        this.pageSize = pageSize;
    }

    public Cookie getCookie() {
        return cookie;
    }

    public Page getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }
}
