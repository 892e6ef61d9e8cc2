/*
 * Contract for the search form QueriesHandler drives: get or set its query, fill fields from it,
 * reset it, execute searches.
 */
package pl.edu.sybeto.yadda.ui.view.queries;

import pl.edu.sybeto.yadda.service.search.query.SearchQuery;

public interface IQueriesSearchHandler {
    public SearchQuery getCurrentSearchQuery();
    public void setSearchQuery(SearchQuery query);
    public SearchQuery getSearchQuery();
    public void queryToFields();
    public void resetSearchForm();
    public String execute(SearchQuery searchQuery);
}
