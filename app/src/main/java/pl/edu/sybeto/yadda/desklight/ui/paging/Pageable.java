package pl.edu.sybeto.yadda.desklight.ui.paging;

import java.util.List;

/**
 * Pageable interface.
 * This is proposed interface for classes representing complex values split to many pages. It deliberately does not determine how the pages are acquired and if they exist at the same time.
 * 
 */
public interface Pageable<T> {

    public boolean isEmpty() throws Exception;

    public boolean hasNextPage() throws Exception;

    public boolean hasPreviousPage() throws Exception;

    /**
     * Zero-based. PagingPanel shows index + 1 to the user.
     */
    public int getCurrentPageIndex();

    /**
     * Implementations throw NoSuchPageException when no next page exists.
     */
    public void nextPage() throws NoSuchPageException, Exception;

    public void previousPage() throws NoSuchPageException, Exception;

    public int getPageSize();

    public int getCurrentPageSize() throws Exception;

    public List<T> getCurrentPage() throws Exception;

    /**
     * Gets number of pages.
     * This method may be unavailable if total page count cannot be computed.
     */
    public int getPageCount() throws Exception;

    /**
     * False means getPageCount is an estimate that may change between calls.
     */
    public boolean isCountExact();

    /**
     * Adds a pageable listener.
     * 
     * @param l
     */
    public void addPageableListener(PageableListener l);

    /**
     * Removes pageable listener.
     * 
     * @param l
     */
    public void removePageableListener(PageableListener l);

}
