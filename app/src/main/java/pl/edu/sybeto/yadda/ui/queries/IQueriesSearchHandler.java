/*
 * Defines the operations QueriesHandler needs from a search form handler to save, load, reset and
 * execute its search query.
 */
package pl.edu.sybeto.yadda.ui.queries;

import pl.edu.sybeto.yadda.service.search.query.SearchQuery;

public interface IQueriesSearchHandler {

	public SearchQuery getCurrentSearchQuery();

	public void setSearchQuery(SearchQuery searchQuery);

	public SearchQuery getSearchQuery();

	public void queryToFields();

	public void resetSearchForm();

	public String execute(SearchQuery searchQuery);

}
