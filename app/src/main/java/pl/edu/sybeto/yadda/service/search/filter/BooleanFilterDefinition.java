/*
 * Holds names, not filters: FilterFactory looks each name up when building, joining the results
 * with the one operator (OR as should, NOT as must-not, others as must).
 */
package pl.edu.sybeto.yadda.service.search.filter;

import java.util.ArrayList;
import java.util.List;

import pl.edu.sybeto.yadda.service.search.query.SearchOperator;

/**
 * Filter joining other registered filters (by name) with one operator.
 */
public class BooleanFilterDefinition extends FilterDefinition {
    private static final long serialVersionUID = 1L;

    private SearchOperator operator;
    /**
     * Replaced by the constructor argument, which is stored as passed.
     */
    private List<String> filterNames = new ArrayList<String>();

    public BooleanFilterDefinition(String filterName, SearchOperator operator, List<String> filterNames) {
        super(filterName);
        this.operator = operator;
        this.filterNames = filterNames;
    }

    public SearchOperator getOperator() {
        return operator;
    }

    public List<String> getFilterNames() {
        return filterNames;
    }
}
