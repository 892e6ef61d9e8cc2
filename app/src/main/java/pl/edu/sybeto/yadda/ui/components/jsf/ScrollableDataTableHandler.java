/*
 * Keeps a paging window over a JSF UIData table. The offset field holds the index of the first
 * visible row. The scroll methods move the offset by pageSize, or by pageSize*pageSetSize, clamp
 * it into range using the bound table's row count, call the scrolled() hook and return answer as
 * the navigation outcome. The disabled-state methods and the page getters work from the same
 * offset, pageSize and row count, so setData must bind a table before any method that reads the
 * row count. Subclasses plug in behaviour through the gotData() and scrolled() hooks.
 */
package pl.edu.sybeto.yadda.ui.components.jsf;

import javax.faces.component.UIData;

import org.apache.log4j.Logger;

import pl.edu.sybeto.yadda.aal.AalIdConstants;
import pl.edu.sybeto.yadda.service2.CatalogParamConstants;

/**
 * Stateful logic for data scrolling in table
 */
public abstract class ScrollableDataTableHandler
implements CatalogParamConstants, AalIdConstants {
    
    private static final Logger log = Logger.getLogger(ScrollableDataTableHandler.class);

    /**
     * The defaults give five rows per page and five pages per set, so a set jump moves the offset
     * by 25 rows.
     */
    public static final int DEFAULT_PAGE_SIZE = 5;
    public static final int DEFAULT_PAGE_SET_SIZE = 5;
    
    protected int pageSize = DEFAULT_PAGE_SIZE; 
    protected int pageSetSize = DEFAULT_PAGE_SET_SIZE;

    /**
     * Result of last action
     */
    protected String answer = null;

    /**
     * Navigation position
     */
    protected int offset = 0;

    /**
     * The bound table is read only for its row count, which drives clamping, the disabled states
     * and the page count.
     */
    private UIData data;

    /**
     * Hook called when data is requested, does nothing by default
     */
    public void gotData(){}

    public ScrollableDataTableHandler(){
        super();
    }

    /**
     * Hook called after scrolling to a new position, does nothing by default
     */
    public void scrolled(){}

    /**
     * Calls the data hook; always returns null
     * 
     * @return null
     */
    public UIData getData(){
        log.info("GET DATA");
        gotData();
        return null;
    }

    /**
     * Sets the scrollable data table
     */
    public void setData(UIData data){
        log.info("SET DATA " + data);
        this.data = data;
    }
    
    /**
     * Number of all results
     * @return
     */
    public int getRowCount(){
        // Throws NullPointerException if setData has not bound a table yet.
        return data.getRowCount();
    }
    
    public String scrollFirst(){
        offset = 0;
        scrolled();
        return answer;
    }

    public String scrollPrevious(){
        log.info("SCROLL PREVIOUS");
        // Clamps at zero: from offset 3 with pageSize 5 the step gives -2, which becomes 0.
        offset -= pageSize;
        offset = offset < 0 ? 0 : offset;
        scrolled();
        return answer;
    }

    public String scrollPreviousSet(){
        // Jumps back a whole page set, for example 5*5 = 25 rows, and is again clamped at zero.
        offset -= pageSize * pageSetSize;
        offset = offset < 0 ? 0 : offset;
        scrolled();
        return answer;
    }

    public String scrollNextSet(){
        offset += pageSize * pageSetSize;
        int rc = getRowCount();
        // Past the end, the offset snaps to the start of the last full page. With 12 rows,
        // pageSize 5 and offset 10, the step gives 15, which becomes 12-5 = 7. With fewer rows
        // than one page, it becomes 0.
        if (offset >= rc) {
            offset = rc - pageSize;
            offset = offset < 0 ? 0 : offset;
        }
        scrolled();
        return answer;
    }

    public String scrollNext(){
        log.info("SCROLL NEXT");
        offset += pageSize;
        int rc = getRowCount();
        // Uses the same end clamping as scrollNextSet.
        if (offset >= rc) {
            offset = rc - pageSize;
            offset = offset < 0 ? 0 : offset;
        }
        scrolled();
        return answer;
    }

    public String scrollLast(){
        int rc = getRowCount();
        // The last page shows the final pageSize rows, so 12 rows give offset 7, and a table
        // shorter than one page gives 0.
        offset = rc - pageSize;
        offset = offset < 0 ? 0 : offset;
        scrolled();
        return answer;
    }
    
    /**
     * Matches case-insensitively with wildcards. A leading '*' tests the value's suffix and a
     * trailing '*' tests its prefix, each after every '*' is removed, so '*ology' matches
     * 'Biology' and 'bio*' matches 'BIOLOGY'. An inner '*' splits the pattern, and only the first
     * two pieces are checked, as prefix and suffix, so 'a*z' matches 'abcz'. Without '*' the whole
     * string must be equal. A null or empty expression returns false, and value must be non-null.
     */
    protected boolean matchStrings(String expression, String value){
        if (expression != null && expression.length() > 0) {
            if (expression.startsWith("*")) {
                if (value.toLowerCase().endsWith(expression.replace("*", "").toLowerCase())) return true;
            } else if (expression.endsWith("*")) {
                if (value.toLowerCase().startsWith(expression.replace("*", "").toLowerCase())) return true;
            } else if (expression.contains("*")) {
                String[] arr = expression.split("\\*");
                if (value.toLowerCase().startsWith(arr[0].toLowerCase())
                        && value.toLowerCase().endsWith(arr[1].toLowerCase()))
                    return true;
            } else {
                if (value.toLowerCase().equals(expression.toLowerCase())) return true;
            }
        }
        return false;
    }
    
    /*
     * Following methods might be used to to disable
     * buttons if there is no more data
     */
    
    public boolean isScrollFirstDisabled(){
        return offset == 0;
    }

    public boolean isScrollPreviousSetDisabled(){
        return offset == 0;
    }
    
    public boolean isScrollLastDisabled(){
        // With 12 rows and pageSize 5, next, next-set and last are disabled from offset 7 on, the
        // same offset the forward scrolls clamp to.
        return offset >= getRowCount() - pageSize;
    }

    public boolean isScrollNextDisabled(){
        return offset >= getRowCount() - pageSize;
    }

    public boolean isScrollNextSetDisabled(){
        return offset >= getRowCount() - pageSize;
    }

    public boolean isScrollPreviousDisabled(){
        return offset == 0;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer( String answer ) {
        this.answer = answer;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset( int offset ) {
        this.offset = offset;
    }

    public int getCurrentPage(){
        // Gives the one-based page of the first visible row: offset 7 with pageSize 5 gives 7/5+1
        // = 2. pageSize must be non-zero.
        return (offset / pageSize) + 1;
    }
    
    public int getPageCount(){
        // Uses ceiling division: 12 rows with pageSize 5 give (12+4)/5 = 3 pages, and 0 rows give
        // 0.
        return (getRowCount() + pageSize - 1) / pageSize;
    }
    
    public int getPageSetSize() {
        return pageSetSize;
    }

    public void setPageSetSize(int pageSetSize) {
        this.pageSetSize = pageSetSize;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
    
}
