/*
 * Turns one field condition into the search criterion used in a query.
 */
package pl.edu.sybeto.yadda.ui.search;

import pl.edu.sybeto.yadda.service.search.query.SearchCriterion;

public interface IFieldPreprocessor{
    public SearchCriterion buildCriterion(FieldCondition field);
}
