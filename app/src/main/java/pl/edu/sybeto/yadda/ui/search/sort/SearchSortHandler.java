package pl.edu.sybeto.yadda.ui.search.sort;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Session bean holding the sort order the user chose for search results, out of the configured
 * sort types; none chosen means relevance order.
 */
public class SearchSortHandler implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<SortType> sortTypes = new ArrayList<SortType>();

    private SortType selected;

    /** Chooses the sort type of the given label; an unknown label goes back to relevance order. */
    public void selectSortType(String labelKey) {
        selected = null;
        // The loop does not stop at a match, so with duplicate labels the last one wins. A null
        // labelKey matches nothing.
        for (SortType type : sortTypes) {
            if (type.getLabel().equals(labelKey)) {
                selected = type;
            }
        }
    }

    public void resetSortType() {
        selected = null;
    }

    /** @return the chosen sort type, or an empty list for relevance order */
    public List<SortType> selectedSortTypes() {
        // A new list on every call, so changing it does not change the selection.
        List<SortType> res = new ArrayList<SortType>();
        if (selected != null) {
            res.add(selected);
        }
        return res;
    }

    public List<SortType> getSortTypes() {
        return sortTypes;
    }

    public void setSortTypes(List<SortType> sortTypes) {
        this.sortTypes = sortTypes;
    }
}
