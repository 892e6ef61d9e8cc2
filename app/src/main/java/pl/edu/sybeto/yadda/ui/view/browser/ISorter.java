/*
 * Shared contract for list sorting, in which fields and orders travel as text and SortOrder names
 * the three possible orders.
 */
package pl.edu.sybeto.yadda.ui.view.browser;

import java.io.Serializable;

public interface ISorter extends Serializable {
    public static enum SortOrder {
        natural, 
        asceding, 
        descending
    };
    
    public void reset();
    public void setSortField(String sortField);
    public String getCurrentSortField();
    public void setSortOrder(String sortOrder);
    public String getCurrentSortOrder();
}
