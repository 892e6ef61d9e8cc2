/*
 * Builds a search criterion limited to the collections selected in the user's session, matching
 * elements by a collection tag. It returns null when there is no session handler or nothing is
 * selected, which leaves the search unrestricted. The query argument is not read.
 */
package pl.edu.sybeto.yadda.ui.preferences;

import java.util.List;

import pl.edu.sybeto.yadda.service.search.query.SearchOperator;
import pl.edu.sybeto.yadda.service.search.query.SearchQuery;
import pl.edu.sybeto.yadda.service.search.query.criteria.BooleanCriterion;
import pl.edu.sybeto.yadda.service.search.query.criteria.FieldCriterion;
import pl.edu.sybeto.yadda.ui.collections.UserSessionCollectionHandler;

/**
 * Collection criterion from the collections selected in the user's session: elements carry the
 * tag "collection:&lt;extId&gt;" of their collection.
 */
public class CollectionManager implements ICollectionManager {

    public static final String TAG_FIELD = "tag";

    public static final String COLLECTION_TAG_PREFIX = "collection:";

    private UserSessionCollectionHandler userSessionCollectionHandler;

    @Override
    public BooleanCriterion getCollectionCriterion(SearchQuery query) {
        // Without a handler there is no selection to apply, so the search is not narrowed.
        if (userSessionCollectionHandler == null) {
            return null;
        }
        List<String> ids = userSessionCollectionHandler.getSelectedCollectionIdentifiers();
        // An empty selection also gives null, not an empty criterion.
        if (ids.isEmpty()) {
            return null;
        }
        BooleanCriterion criterion = new BooleanCriterion(SearchOperator.AND);
        for (String id : ids) {
            // Each id adds a tag term joined with OR. The ids "a" and "b" give tag "collection:a"
            // OR tag "collection:b", so an element in any chosen collection matches.
            criterion.addCriterion(new FieldCriterion(TAG_FIELD, COLLECTION_TAG_PREFIX + id), SearchOperator.OR);
        }
        return criterion;
    }

    public void setUserSessionCollectionHandler(UserSessionCollectionHandler userSessionCollectionHandler) {
        this.userSessionCollectionHandler = userSessionCollectionHandler;
    }
}
