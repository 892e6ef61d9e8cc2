package pl.edu.sybeto.yadda.service2;

/**
 * A page of a list together with the size of the whole list.
 */
public class PagedListResponseWithCount<T> extends PagedListResponse<T> {

    private static final long serialVersionUID = 1L;

    /**
     * Size of the whole list, not of this page. It is 0 until set.
     */
    private int totalCount;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
