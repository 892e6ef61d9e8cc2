package pl.edu.sybeto.yadda.ui.view.search.filter;

import java.util.List;

import pl.edu.sybeto.yadda.service.search.query.SearchQuery;

/**
 * Narrowing of search results chosen on the results page, added to the query as field criteria.
 */
public interface ILuceneFilterHandler {

    /** @return the field criteria (FieldCriterion) to add to the query */
    public List getFilterFields(SearchQuery query);

    /**
     * Drops the chosen values, so the next getFilterFields call gives no criteria.
     */
    public void clearFilterFields();
}
