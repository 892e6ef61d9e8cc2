package pl.edu.sybeto.yadda.desklight.ui.list;

import java.beans.PropertyChangeListener;

import javax.swing.ListModel;

/**
 * A list model that shows one page of its items at a time, narrowed by a text filter.
 */
public interface FilterablePagedListModel extends ListModel {

    /**
     * Narrows the items that the pages are cut from to those matching this text.
     */
    void setFilter(String filter);

    int getPageSize();

    void setPageSize(int pageSize);

    /**
     * Tells whether nextPage has a page to move to.
     */
    boolean isNextPage();

    boolean isPreviousPage();

    void nextPage();

    void previousPage();

    void addPropertyChangeListener(PropertyChangeListener listener);

    void removePropertyChangeListener(PropertyChangeListener listener);
}
