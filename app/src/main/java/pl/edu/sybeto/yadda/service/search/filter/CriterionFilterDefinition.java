/*
 * FilterFactory turns the criterion into an exact-term Lucene query; boolean, field, phrase and
 * range criteria are accepted, any other kind fails at build time.
 */
package pl.edu.sybeto.yadda.service.search.filter;

import pl.edu.sybeto.yadda.service.search.query.SearchCriterion;

/**
 * Filter letting through the documents that match a criterion.
 */
public class CriterionFilterDefinition extends FilterDefinition {
    private static final long serialVersionUID = 1L;

    private SearchCriterion criterion;

    public CriterionFilterDefinition(String filterName, SearchCriterion criterion) {
        super(filterName);
        this.criterion = criterion;
    }

    public SearchCriterion getCriterion() {
        return criterion;
    }
}
