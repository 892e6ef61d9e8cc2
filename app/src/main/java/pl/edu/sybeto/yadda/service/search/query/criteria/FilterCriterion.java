package pl.edu.sybeto.yadda.service.search.query.criteria;

import java.io.Serializable;

import pl.edu.sybeto.yadda.service.search.query.SearchCriterion;

/**
 * Names a filter defined in the filter factory; the criterion is the query the filter may need
 * (mapped only when the filter asks for it).
 */
public class FilterCriterion implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Not a SearchCriterion itself, so it cannot be added to a group; it only wraps one next to a
     * filter name.
     */
    private String name;
    private SearchCriterion criterion;

    public FilterCriterion() {
    }

    public FilterCriterion(String name, SearchCriterion criterion) {
        this.name = name;
        this.criterion = criterion;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public SearchCriterion getCriterion() {
        return criterion;
    }

    public void setCriterion(SearchCriterion criterion) {
        this.criterion = criterion;
    }

    @Override
    public String toString() {
        // A missing criterion prints as null, e.g. filter[name: null].
        return "filter[" + name + ": " + criterion + "]";
    }
}
