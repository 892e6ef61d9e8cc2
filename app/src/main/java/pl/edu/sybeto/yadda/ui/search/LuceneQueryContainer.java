/*
 * Carries what one search engine call needs as a single value: index names, search category,
 * query, results format and filters. The constructor stores each argument as given, and only the
 * category and the index names can be changed afterwards.
 */
package pl.edu.sybeto.yadda.ui.search;

import java.util.List;

import pl.edu.sybeto.yadda.service.search.query.SearchQuery;
import pl.edu.sybeto.yadda.service.search.searching.ResultsFormat;

/**
 * A container that stores information about a query that can be executed in Lucene search engine.
 * 
 *
 */
public class LuceneQueryContainer {

	protected SearchQuery searchQuery;
	protected String searchCategory;
	protected String indexNames;
	protected ResultsFormat resultsFormat;
	protected List<String> filters;
	
	/**
	 * The argument order differs from the field order, with index names and category first;
	 * filters is kept as the same list object, not copied.
	 */
	public LuceneQueryContainer (String indexNames, String searchCategory, SearchQuery searchQuery, ResultsFormat resultsFormat, List<String> filters) {
		this.searchQuery = searchQuery;
		this.resultsFormat = resultsFormat;
		this.filters = filters;
		this.indexNames = indexNames;
        this.searchCategory = searchCategory;
    }

	public SearchQuery getSearchQuery() {
		return searchQuery;
	}

	public ResultsFormat getResultsFormat() {
		return resultsFormat;
	}

	public List<String> getFilters() {
		return filters;
	}

    public String getSearchCategory() {
        return searchCategory;
    }

    public void setSearchCategory(String searchCategory) {
        this.searchCategory = searchCategory;
    }

    public String getIndexNames() {
        return indexNames;
    }

    public void setIndexNames(String indexNames) {
        this.indexNames = indexNames;
    }
}
