/*
 * Turns search criteria and nested subqueries into one Solr query string, built once in the
 * constructor and returned by toString. Each field criterion becomes name:value after its
 * operator's Solr form. Each subquery goes through the same routine recursively, is escaped, and
 * is added as an AND-joined nested _query_ clause.
 */
package pl.edu.sybeto.yadda.search.solr.model;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import pl.edu.sybeto.yadda.search.solr.util.SolrConstant;
import pl.edu.sybeto.yadda.service.search.query.SearchCriterion;
import pl.edu.sybeto.yadda.service.search.query.SearchOperator;
import pl.edu.sybeto.yadda.service.search.query.SearchQuery;
import pl.edu.sybeto.yadda.service.search.query.criteria.FieldCriterion;

/**
 * Dedicated SOLR query one-backed class. It generates {@link String} representation (query) from
 * lists of specific queries.
 * 
 */
public class SolrCoreQuery {
	private String query;
	
	public SolrCoreQuery(List<SearchCriterion> criteria, List<SearchQuery> subqueries){
		this.query = constructQuery(criteria, subqueries);
	}
	
	private String constructQuery(List<SearchCriterion> criteria, List<SearchQuery> subqueries){
		//convert criteria and subqueries to query parts mapped to their operators
		Map<String, SearchOperator> queryParts = new HashMap<String, SearchOperator>();
		// Only FIELD criteria produce a part; criteria of any other type are left out of the
		// query.
		for (SearchCriterion criterion : criteria){
			String queryPart = null;
			switch (criterion.getType()){
				case FIELD: queryPart = this.createFieldQuery(criterion); break;
				default: break;
			}
			if (queryPart != null){
				// Parts are map keys, so an identical part given twice is kept once, with the
				// operator put last.
				queryParts.put(queryPart, criterion.getOperator());
			}
		}
		for (SearchQuery subquery : subqueries){
			String queryPart = this.createSubQuery(subquery);
			queryParts.put(queryPart, SearchOperator.AND);
		}

		//merge all query parts into single query
		StringBuilder result = new StringBuilder();		
		Iterator<Map.Entry<String, SearchOperator>> i = queryParts.entrySet().iterator();
		while (i.hasNext()){
			Map.Entry<String, SearchOperator> queryPart = i.next();
			// No separator is added between parts beyond the operator text.
			result.append(SolrConstant.getOperator(queryPart.getValue())).append(queryPart.getKey());
		}
		return result.toString();		
	}
	
	private String constructQuery(SearchQuery searchQuery){
		return constructQuery(searchQuery.getCriteria(), searchQuery.getSubqueries());
	}
	
	private String createSubQuery(SearchQuery subQuery){
		// Backslashes are doubled before quotes are escaped, so the backslash added for a quote is
		// not doubled again: a"b\c becomes a\"b\\c.
		String subQueryString = constructQuery(subQuery).replace("\\", "\\\\").replace("\"", "\\\"");
		StringBuilder result = new StringBuilder("_query_").append(':').append('\"').append(subQueryString).append('\"');		
		return result.toString();
	}
	
	private String createFieldQuery(SearchCriterion field){
		// The cast holds because this is called only for FIELD criteria. Field title with value
		// foo gives title:foo.
		FieldCriterion fieldCriterion = (FieldCriterion)field;
		String fieldName = fieldCriterion.getField();
		String fieldValue = fieldCriterion.getValue();
		
		StringBuilder query = new StringBuilder();
		query.append(fieldName).append(':').append(fieldValue);
		return query.toString();
	}
	
	@Override
	public String toString(){
		return this.query;
	}
}
