package pl.edu.sybeto.yadda.service.search.query.criteria;

import pl.edu.sybeto.yadda.service.search.query.SearchCriterion;

/**
 * Matches every document; as the only criterion of a query it asks for page-wise iteration over
 * the whole index.
 */
public class MatchAllCriterion extends SearchCriterion {
    private static final long serialVersionUID = 1L;

    @Override
    public CriterionType getType() {
        return CriterionType.MATCH_ALL;
    }

    @Override
    public String toString() {
        // Prints the operator followed by *:*, the Lucene syntax for all documents.
        return operator + " *:*";
    }
}
