package pl.edu.sybeto.yadda.service.search.searching.impl;

import org.apache.lucene.search.Query;

import pl.edu.sybeto.yadda.service.search.SearchException;
import pl.edu.sybeto.yadda.service.search.filter.QueryWrapper;
import pl.edu.sybeto.yadda.service.search.query.SearchCriterion;

/**
 * Wrapper class that maps query criterion to lucene query only when requested 
 */
public class UnmappedQueryWrapper implements QueryWrapper {
	private QueryMapper queryMapper;
	private SearchCriterion criterion;
	private Query mappedQuery = null;
	
	/**
	 * @param criterion query criterion to be mapped
	 * @param queryMapper query mapper
	 */
	public UnmappedQueryWrapper(SearchCriterion criterion,QueryMapper queryMapper) {
		this.criterion = criterion;
		this.queryMapper = queryMapper;
	}
	
	/**
	 * return the query object, mapping the criterion on first call
	 */
	public Query getQuery() throws SearchException {
		// Only a non-null mapping is cached. If the mapper returns null, mapping is repeated on
		// every call.
		if (mappedQuery!=null) {
			return mappedQuery;
		} else {
			// This maps a single criterion rather than a whole SearchQuery, using the mapper of
			// the enclosing search.
			mappedQuery = queryMapper.mapQuery(criterion);
			return mappedQuery;
		}
	}

}
