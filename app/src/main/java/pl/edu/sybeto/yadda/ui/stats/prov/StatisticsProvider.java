package pl.edu.sybeto.yadda.ui.stats.prov;

import pl.edu.sybeto.yadda.service2.paging.PagingResponse;
import pl.edu.sybeto.yadda.service2.paging.Token;

/**
 * Read-only source of document view counts. Several overloads differ only in parameter order: one
 * takes type first, the other takes from first. A call with all-null literals is therefore
 * ambiguous to the compiler and needs a cast. A results-size call should get the same type,
 * period, id and groupBy as the paged query it sizes, or its total will not match the pages.
 */
public interface StatisticsProvider {

	
	/**
	 * Sort keys, passed as an array to getAggregatedCount. COUNT orders by the summed value. The
	 * other keys order by a group column: day ascending or descending, visit type, or visit level.
	 */
	static public enum OrderBy {COUNT, DAY_ASC, DAY_DESC, VISIT_TYPE, VISIT_LEVEL};
	
	/**
	 * Grouping keys: each returned entry sums the counts of every record sharing the chosen keys.
	 * VISIT_TYPE and VISIT_LEVEL share names with OrderBy constants but belong to a separate enum
	 * type. One cannot be passed where the other is expected.
	 */
	static public enum GroupBy {DAY, VISIT_TYPE, VISIT_LEVEL};
	
	//TODO: StatisticsProvider as a bean containing default values (e.g. orderBy or groupBy lists)
	

	
	
	/**
	 * Returns views count for the document identified by id or populationType
	 * in the specified period
	 * 
	 * Note: only one parameter (id or populationType) should be set,
	 * if more than one is set maybe unexpected results will be returned
	 * 
	 * @param populationType document population type
	 * @param id document id 
	 * @return views count
	 */
	public int getCount(String populationType, Long from, Long to, String id);

	
	
	/**
	 * Returns total views count for the given type in the specified period
	 * 
	 * @param from
	 * @param to
	 * @param type
	 * @param id
	 * @return views count
	 */
	
	public int getAggregatedTotalCount(Long from, Long to, String type, String id);


	/**
	 * Returns the number of views of documents of the specified type (but not their subtypes if subtype parameter besides type) 
	 * between given dates
	 * 
	 * @param type - type to be included
	 * @param from - date from
	 * @param to - date to
	 * @param id - domainObject id
	 * @return
	 */
	public int getAggregatedTotalCount(String type, Long from, Long to, String id);

	
	
	/**
	 * Returns the total and aggregated views count for each type/day optionally aggregated (grouped) by day or type
	 *  
	 * @param from
	 * @param to
	 * @param type type to be included or null for all the types
	 * @param id null for all the objects or non-null value to include only the specified object.
	 * @param groupBy by day, by visit type or by visit level (so every record in response is the sum of counts for smaller subgroups)
	 * @param orderBy order the result by the smaller group (day, type) or aggregated value (count)
	 * @param count results number
	 */
	public PagingResponse<AggregatedCountEntry> getAggregatedCount(String type, Long from, Long to, String id, GroupBy[] groupBy, OrderBy[] orderBy, int count);


	/**
	 * Returns total size of getAggregatedCount() call results
	 * (in difference to results list size (count) of response returned by getAggregatedCount thus you have less than the whole results
	 * at your disposal (as the number of pages may be bigger you have to get subsequent pages to get all the results)
	 * 
	 * @param from
	 * @param to
	 * @param type
	 * @param id
	 * @param groupBy
	 * @return
	 */
	public int getAggregatedCountResultsSize(String type, Long from, Long to, String id, GroupBy[] groupBy);
	
	
	
	/**
	 * Returns the total and aggregated views count for each type/day optionally aggregated (grouped) by day or type
	 *  
	 * @param from
	 * @param to
	 * @param type type to be included or null for all the types
	 * @param id null for all the objects or non-null value to include only the specified object.
	 * @param includeDetails if this parameter is set to true details are included in the response: time or type, if it is set to false just total (usually faster works)
	 * @param groupBy by day, by visit type or by visit level (so every record in response is the sum of counts for smaller subgroups)
	 * @param orderBy order the result by the smaller group (day, type) or aggregated value (count)
	 * @param count results number
	 */
	public PagingResponse<AggregatedCountEntry> getAggregatedCount(Long from, Long to, String type, String id, boolean includeDetails, GroupBy[] groupBy, OrderBy[] orderBy, int count); 

	
	/**
	 * Returns total size of getAggregatedCount() call results
	 * (in difference to results list size (count) of response returned by getAggregatedCount thus you have less than the whole results
	 * at your disposal (as the number of pages may be bigger you have to get subsequent pages to get all the results)
	 * 
	 * @param from
	 * @param to
	 * @param type
	 * @param id
	 * @param includeDetails
	 * @param groupBy
	 * @return
	 */
	public int getAggregatedCountResultsSize(Long from, Long to, String type, String id, boolean includeDetails, GroupBy[] groupBy);

	
	
	/**
	 * Returns the total and aggregated views count for each type
	 *
	 *@param token Token holding query data 
	 * @return aggregated count entries
	 */
    public PagingResponse<AggregatedCountEntry> getAggregatedCount(Token token);
}
