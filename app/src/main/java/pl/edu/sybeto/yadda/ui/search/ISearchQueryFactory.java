/*
 * Builds query containers from requests and field conditions, and looks up schemes by name.
 */
package pl.edu.sybeto.yadda.ui.search;

import java.util.List;

public interface ISearchQueryFactory {
	public LuceneQueryContainer build(SearchRequest request, List<FieldCondition> fieldConditions);
	public SearchScheme getSearchScheme(String schemeName);
}
