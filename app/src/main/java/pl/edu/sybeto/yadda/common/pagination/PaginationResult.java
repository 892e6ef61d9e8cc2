package pl.edu.sybeto.yadda.common.pagination;

import java.io.Serializable;
import java.util.List;

/**
 * One page of results together with the count of all matching results.
 */
public class PaginationResult<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private final int totalCount;

    private final List<T> results;

    public PaginationResult(int totalCount, List<T> results) {
        // May be larger than the size of results, which holds only this page.
        this.totalCount = totalCount;
        // Kept as given, not copied, so later changes to the list show through.
        this.results = results;
    }

    /**
     * @return how many results match in all, not only on this page
     */
    public int getTotalCount() {
        return totalCount;
    }

    public List<T> getResults() {
        return results;
    }
}
