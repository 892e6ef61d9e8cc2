package pl.edu.sybeto.yadda.ui.pager.impl;

/**
 * {@link IPagingContext} for pagination inside the page e.g.
 * search within toc.
 *
 * Always query = tocId$position
 * Where position is 1-indexed (as it computed from page URL).
 *
 */
public class InPageContext extends StatefulPagingContextBase<Integer> {

    /**
     * Value of the current element 0-indexed.
     */
    int current = 0;
    /**
     * Total number of rows on all pages.
     */
    int rowsNumber = 0;
    /**
     * Default page size.
     */
    int pageSize = 0;
    /**
     * Current page number, 0-indexed.
     */
    int currentPage = 0;
    
    /**
     * If false "to first" action is never available.
     */
    private boolean showLinkToFirstPage = true;

    /**
     * If false "to last" action is never available.
     */
    private boolean showLinkToLastPage = true;

    /**
     * Sets current index inside of current page.
     * (Zero-indexed).
     *
     * @param current
     */
    public void setCurrent(int current) {
        this.current = current;
    }

    /**
     * Sets total rows counter
     *
     * @param rowsNumber total number of rows
     */
    public void setRowsNumber(int rowsNumber) {
        this.rowsNumber = rowsNumber;
    }

    /**
     * Sets default page size
     *
     * @param pageSize
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Sets number of current page (zero-indexed);
     *
     * @param currentPage
     */
    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * Checks if action \u201cGo to previous/next\u201d can be executed.
     * (Takes boundaries into account).
     *
     * @param delta
     * @return
     */
    private boolean isScrollPossible(int delta) {
        // Absolute 0-based index across all pages. The valid range is 0 to rowsNumber-1, so with
        // rowsNumber 0 neither direction can scroll.
        int index = getCurrentIndex() + delta;
		return index >= 0 && index < rowsNumber;
    }

    @Override
    public void scroll(int delta) {
        if (isScrollPossible(delta)) {
			int index = getCurrentIndex() + delta;
			// Splits the absolute index back into a page and an offset, so pageSize must be
			// positive here. For example, pageSize 10 and index 23 give currentPage 2 and current
			// 3.
			current = index % pageSize;
			currentPage = index / pageSize;   
        }
    }

    @Override
    public void jump(int position) {
    }

    @Override
    public void first() {
        current = 0;
        currentPage = 0;
    }

    @Override
    public void last() {
        // Moves to the element at absolute index rowsNumber-1. For example, rowsNumber 25 and
        // pageSize 10 give currentPage 2 and current 4.
        current = (rowsNumber - 1) % pageSize;
        currentPage = (rowsNumber - 1) / pageSize;
    }

    @Override
    public void refresh() {
    }

    @Override
    public void expand(String index) {
        // no-op
    }

    @Override
    public void collapse(String index) {
        // no-op
    }

    @Override
    public Integer getCurrentElement() {
        // This is the offset within the current page, not the absolute index from
        // getCurrentIndex().
        return current;
    }

    @Override
    public boolean isFirstAvailable() {
        // Hidden when the flag is off or the current element is already the first one.
        return showLinkToFirstPage  && getCurrentIndex() != 0;
    }

    @Override
    public boolean isLastAvailable() {
        // Hidden when the flag is off or the current element is already the last one.
        return showLinkToLastPage && getCurrentIndex() != rowsNumber - 1;
    }

    @Override
    public boolean isNextAvailable() {
        return isScrollPossible(1);
    }

    @Override
    public boolean isPreviousAvailable() {
        return isScrollPossible(-1);
    }

    @Override
    public boolean isRewindAvailable() {
        return false;
    }

    @Override
    public boolean isFastForwardAvailable() {
        return false;
    }

    @Override
    public int getFastForwardStep() {
        return 0;
    }

    /**
     * Calculates index of current element inside
     * all pages (0-indexed).
     *
     * @return
     */
    public int getCurrentIndex() {
        // For example, pageSize 10, currentPage 2 and current 3 give 23. With the defaults
        // (pageSize 0, currentPage 0) the result is just current.
        return pageSize * currentPage + current;
    }

    @Override
    public int getElementsCount() {
        return rowsNumber;
    }

    @Override
    public int getElementNumber() {
        return 0;
    }

    /**
     * Returns number of current {@link #currentPage current page}.
     *
     * @return
     */
    public int getCurrentPage() {
        return currentPage;
    }

    public void setShowLinkToFirstPage(boolean showLinkToFirstPage) {
        this.showLinkToFirstPage = showLinkToFirstPage;
    }

    public void setShowLinkToLastPage(boolean showLinkToLastPage) {
        this.showLinkToLastPage = showLinkToLastPage;
    }
}
