package pl.edu.sybeto.yadda.desklight.services.search;

import pl.edu.sybeto.yadda.desklight.services.query.AbstractServiceQuery;
import pl.edu.sybeto.yadda.service.search.query.SearchQuery;

/**
 * A search in the repository's search service.
 */
public class SearcherQuery extends AbstractServiceQuery {

    private SearchQuery query;

    public SearcherQuery(SearchQuery query) {
        this.query = query;
    }

    public SearchQuery getQuery() {
        return query;
    }

    public void setQuery(SearchQuery query) {
        this.query = query;
    }

    /** A shallow copy: the copy shares the search query. */
    @Override
    public SearcherQuery clone() {
        try {
            // The checked exception is wrapped as unchecked, so clone() needs no throws clause and
            // callers need no catch.
            return (SearcherQuery) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
