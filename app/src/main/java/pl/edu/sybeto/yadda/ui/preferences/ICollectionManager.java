package pl.edu.sybeto.yadda.ui.preferences;

import pl.edu.sybeto.yadda.service.search.query.SearchQuery;
import pl.edu.sybeto.yadda.service.search.query.criteria.BooleanCriterion;

/**
 * Limits searches to the collections the user has chosen.
 */
public interface ICollectionManager {

    /**
     * @return the criterion that keeps the query within the chosen collections, or
     *         <code>null</code> when all collections are searched
     */
    public BooleanCriterion getCollectionCriterion(SearchQuery query);
}
