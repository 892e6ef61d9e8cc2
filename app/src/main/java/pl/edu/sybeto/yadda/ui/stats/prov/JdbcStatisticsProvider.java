/*
 * Answers visit-statistics queries against the agg_visit_stats table by building SQL text and
 * binding filter values through a Spring SimpleJdbcOperations. Each query method builds its WHERE
 * clause the same way: a fixed true condition, then an inclusive day range and optional equality
 * checks, with each value pushed to an argument list in placeholder order. The paged methods add
 * GROUP BY, ORDER BY and LIMIT/OFFSET pieces from the static option maps and map rows into
 * AggregatedCountEntry objects. Each page comes back with a Token whose cookie keeps the same
 * filters plus the next offset, so getAggregatedCount(Token) can fetch the following page. The
 * ResultsSize methods count the groups of the same grouped query, and the total and per-object
 * methods return a plain SUM of the count column.
 */
package pl.edu.sybeto.yadda.ui.stats.prov;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.simple.ParameterizedRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcOperations;

import pl.edu.sybeto.yadda.service2.paging.PagingResponse;
import pl.edu.sybeto.yadda.service2.paging.Token;

public class JdbcStatisticsProvider implements StatisticsProvider {
	
	/**
	 * Column names of agg_visit_stats, used both in the SQL text and when reading result rows by
	 * name; the four identifier columns end up in every entry's aux params.
	 */
	public static final String FIELD_COUNT = "count";
	public static final String FIELD_DAY = "day";
	public static final String FIELD_EXT_ID = "ext_id";
	public static final String FIELD_ANC_EXT_ID = "ancestor_ext_id";
	public static final String FIELD_VISIT_LEVEL = "visit_level";
	public static final String FIELD_VISIT_TYPE = "visit_type";
	public static final String FIELD_ID_ISSN = "issn";
	public static final String FIELD_ID_EISSN = "eissn";
	public static final String FIELD_ID_DOI = "doi";
	public static final String FIELD_ID_AUX = "aux_id";

	/**
	 * Translate enum options into SQL fragments; an option missing from a map makes the query
	 * builders throw a RuntimeException. The maps are static but filled only by the constructor,
	 * so they stay empty until the first instance is built, and each later construction re-puts
	 * the same entries.
	 */
	protected static final Map<OrderBy, String> orderByMap = new HashMap<OrderBy, String>();
	protected static final Map<GroupBy, String> groupByMap = new HashMap<GroupBy, String>();

	public JdbcStatisticsProvider() {
		// "sum desc" refers to the SUM alias in the select list, so COUNT ordering puts the
		// largest groups first.
		orderByMap.put(OrderBy.COUNT, "sum desc");
		orderByMap.put(OrderBy.DAY_ASC, FIELD_DAY);
		orderByMap.put(OrderBy.DAY_DESC, FIELD_DAY + " desc");
		orderByMap.put(OrderBy.VISIT_TYPE, FIELD_VISIT_TYPE);
		orderByMap.put(OrderBy.VISIT_LEVEL, FIELD_VISIT_LEVEL);
		
		groupByMap.put(GroupBy.DAY, FIELD_DAY);
		groupByMap.put(GroupBy.VISIT_TYPE, FIELD_VISIT_TYPE);
		groupByMap.put(GroupBy.VISIT_LEVEL, FIELD_VISIT_LEVEL);
	}
	
	/**
	 * Runs every query; it is set through setJdbcTemplate and never null-checked, so it must be
	 * injected before any call.
	 */
	protected SimpleJdbcOperations jdbcTemplate;


	@Override
	public PagingResponse<AggregatedCountEntry> getAggregatedCount(
			Long startTime, Long endTime, String visitType, String visitLevel,
			boolean groupByAncestor, GroupBy[] otherGroupBy,
			OrderBy[] orderBy, int pageLimit) {
		// Starts at offset 0; later pages come through getAggregatedCount(Token) with the cookie
		// carried in the returned token.
		StatisticsCookie currentCookie = new StatisticsCookie(startTime, endTime, visitType, visitLevel, groupByAncestor, otherGroupBy, orderBy, pageLimit, 0);
		return getAggregatedCount(currentCookie);
	}
	
	/**
	 * Builds and runs one page of a grouped query over all rows, grouped by ext_id or
	 * ancestor_ext_id plus the extra group-by options. The row mapper reads columns by name, so
	 * the select list and the mapper must stay in step: visit_type and day are selected only when
	 * they are group-by options, and the mapper reads them only under the same test.
	 */
	protected PagingResponse<AggregatedCountEntry> getAggregatedCount(
			final StatisticsCookie cookie) {
		Long startTime = cookie.getStartTime();
		Long endTime = cookie.getEndTime();
		String visitType = cookie.getVisitType();
		String visitLevel = cookie.getVisitLevel();
		boolean groupByAncestor = cookie.getGroupByAncestor();
		GroupBy[] otherGroupBy= cookie.getGroupBy();
		OrderBy[] orderBy = cookie.getOrderBy();
		int pageLimit = cookie.getPageLimit();
		int offset = cookie.getOffset();
		
		//grouping field - note that if groupByAncestor is set, then visits are also aggregated by anc_ext_id
		final String mainGroupByField = groupByAncestor ? FIELD_ANC_EXT_ID : FIELD_EXT_ID;
		// The main grouping field is aliased grouper so the row mapper reads one column name
		// whether ext_id or ancestor_ext_id was chosen.
		StringBuffer query = new StringBuffer();
		query.append("SELECT SUM(" + FIELD_COUNT + ") as sum").append(',')
			.append(mainGroupByField + " as " + "grouper").append(',');
		if (!groupByAncestor) {	//if not grouped, we set ancestorId as one of response fields
			query.append(FIELD_ANC_EXT_ID).append(',');
		}
		query.append(FIELD_VISIT_LEVEL);
		// visit_type is selected only when it is also a group-by option, the same test the row
		// mapper applies before reading it.
		if (containsGroupByClause(otherGroupBy, GroupBy.VISIT_TYPE)) query.append(',').append(FIELD_VISIT_TYPE);
		//naming schema: some weird way of using identity source as prefix for identifiers
		query.append(',').append(FIELD_ID_ISSN);
		query.append(',').append(FIELD_ID_EISSN);
		query.append(',').append(FIELD_ID_DOI);
		query.append(',').append(FIELD_ID_AUX);
		if (containsGroupByClause(otherGroupBy, GroupBy.DAY)) query.append(',').append(FIELD_DAY);
		query.append(' ');
		// WHERE 1=1 lets every optional filter below start with AND, whichever of them are
		// present.
		query.append("FROM agg_visit_stats WHERE 1=1 ");
		List<Object> args = new ArrayList<Object>();
		// Placeholders and their values are appended together, so the argument order always
		// matches the SQL; e.g. start 10, end 20 and a visit type give args [10, 20, type]. Both
		// bounds given become one inclusive BETWEEN; a single bound becomes >= or <=.
		if (startTime != null && endTime != null) {
			query.append("AND " + FIELD_DAY +" between ? AND ? ");
			args.add(startTime);
			args.add(endTime);
		} else {
			if (startTime != null) {
				query.append("AND " + FIELD_DAY + " >= ? ");
				args.add(startTime);
			}
			if (endTime != null) {
				query.append("AND " + FIELD_DAY + " <= ? ");
				args.add(endTime);
			}
		}
		if (visitType != null) {
			query.append("AND " + FIELD_VISIT_TYPE + " = ? ");
			args.add(visitType);
		}
		if (visitLevel != null) {
			query.append("AND " + FIELD_VISIT_LEVEL + " = ? ");
			args.add(visitLevel);
		}
		// Extra group-by fields follow the main field; an option absent from groupByMap aborts
		// with a RuntimeException before any SQL is sent.
		query.append("group by " + mainGroupByField);
		if (otherGroupBy!=null) {
			for(GroupBy currentGB : otherGroupBy) {
				if (groupByMap.containsKey(currentGB)) {
					query.append(',').append(groupByMap.get(currentGB));
				} else {
					throw new RuntimeException(currentGB + " field is not supported by this implementation!");
				}
			}
		}
		query.append(' ');
		query.append("order by ");
		// Sort keys are joined with commas in the given order; e.g. [COUNT, DAY_DESC] yields
		// "order by sum desc,day desc". A null or empty array falls back to sorting by the main
		// grouping field.
		if (orderBy!=null && orderBy.length > 0) {
			for (int i = 0; i < orderBy.length; i++) {
				if (orderByMap.containsKey(orderBy[i])) {
					if (i > 0) query.append(',');
					query.append(orderByMap.get(orderBy[i]));
				} else {
					throw new RuntimeException(orderBy[i] + " field is not supported by this implementation!");
				}
			}
		} else {
			query.append(mainGroupByField);	//Set default order by the main grouping field
		}
		query.append(' ');
		// Integer.MAX_VALUE means no limit, so neither LIMIT nor OFFSET is emitted; otherwise both
		// go in as numeric literals, e.g. pageLimit 20 and offset 40 give "LIMIT 20 OFFSET 40",
		// and offset 0 leaves OFFSET out.
		if (pageLimit < Integer.MAX_VALUE) {
			query.append("LIMIT ").append(pageLimit);
			if (offset > 0) query.append(" OFFSET ").append(offset);
		}
		// Final copies: the anonymous row mapper can only capture final locals, and the rest are
		// reused to build the next page's cookie.
		final Long startTimeF = startTime;
		final Long endTimeF = endTime;
		final String visitTypeF = visitType;
		final String visitLevelF = visitLevel;
		final OrderBy[] orderByF = orderBy;
		final GroupBy[] otherGroupByF = otherGroupBy;
		final boolean groupByAncestorF = groupByAncestor;
		final int currentPageOffset = offset;
		
		List<AggregatedCountEntry> results = jdbcTemplate.query(query.toString(), new ParameterizedRowMapper<AggregatedCountEntry>() {
			@Override
			public AggregatedCountEntry mapRow(ResultSet rs, int rowNum)
					throws SQLException {
				// A fresh map per row; a SQL NULL in an identifier column is stored as a null
				// value under its key.
				Map<String, String> auxParams = new HashMap<String, String>();
				//store all IDs as aux params
				auxParams.put("id:issn", rs.getString(FIELD_ID_ISSN));
				auxParams.put("id:eissn", rs.getString(FIELD_ID_EISSN));
				auxParams.put("id:doi", rs.getString(FIELD_ID_DOI));
				auxParams.put("id:aux_id", rs.getString(FIELD_ID_AUX));
				// ancestor_ext_id is read only when it was selected, i.e. when not grouping by
				// ancestor; visit_type and day likewise only when they are group-by options. A
				// NULL day would come back from getLong as 0.
				return new AggregatedCountEntry(
						rs.getString("grouper"), 
						(groupByAncestorF) ? null : rs.getString(FIELD_ANC_EXT_ID), 
						(containsGroupByClause(otherGroupByF, GroupBy.VISIT_TYPE)) ? rs.getString(FIELD_VISIT_TYPE) : null, 
						rs.getString(FIELD_VISIT_LEVEL), 
						auxParams, 
						rs.getInt("sum"), 
						(containsGroupByClause(otherGroupByF, GroupBy.DAY)) ? Long.valueOf(rs.getLong(FIELD_DAY)) : null);
			}			
		}, args.toArray(new Object[args.size()]));
		// The offset advances by the rows returned, and a full page signals more. E.g. pageLimit
		// 20 at offset 40 returning 20 rows gives offset 60 and hasNextPage true; returning 7 rows
		// gives offset 47 and false. A last page that is exactly full still reports true, and the
		// following call returns no rows.
		if (results != null ) {
			Token newToken = new Token(new StatisticsCookie(startTimeF, endTimeF, visitTypeF, visitLevelF, groupByAncestorF, otherGroupByF, orderByF, pageLimit, currentPageOffset+results.size()), results.size());
			newToken.setHasNextPage(results.size() == pageLimit);
			return new PagingResponse<AggregatedCountEntry>(results, newToken);
		} else {
			// This token carries no cookie; hasNextPage false tells callers not to ask for another
			// page.
			Token newToken = new Token(null, 0);
			newToken.setHasNextPage(false);
			return new PagingResponse<AggregatedCountEntry>(Collections.<AggregatedCountEntry>emptyList(), newToken);
		}
	}

	/**
	 * Linear scan for one option; a null or empty array gives false. toBeFound must be non-null
	 * because equals is called on it. The row mappers also call this once per row.
	 */
	protected boolean containsGroupByClause(GroupBy[] groupBys, GroupBy toBeFound) {
		if (groupBys!=null && groupBys.length > 0) {
			for (int i = 0; i < groupBys.length; i++) {
				if (toBeFound.equals(groupBys[i])) return true;
			}
		}
		return false;
	}
	
	/**
	 * Counts the groups the matching paged query would produce across all pages by wrapping the
	 * same WHERE and GROUP BY in a count(*) subquery; e.g. three ext_ids each seen on two distinct
	 * days, with a DAY option, count as 6.
	 */
	@Override
	public int getAggregatedCountResultsSize(Long startTime, Long endTime, String visitType, String visitLevel, boolean groupByAncestor, GroupBy[] otherGroupBy) {
		//grouping field - note that if groupByAncestor is set, then visits are also aggregated by anc_ext_id
		final String mainGroupByField = groupByAncestor ? FIELD_ANC_EXT_ID : FIELD_EXT_ID;

		StringBuffer query = new StringBuffer();
		query.append("SELECT count(*) FROM( ");
		query.append("SELECT * ");
		query.append("FROM agg_visit_stats WHERE 1=1 ");
		List<Object> args = new ArrayList<Object>();
		if (startTime != null && endTime != null) {
			query.append("AND " + FIELD_DAY +" between ? AND ? ");
			args.add(startTime);
			args.add(endTime);
		} else {
			if (startTime != null) {
				query.append("AND day >= ? ");
				args.add(startTime);
			}
			if (endTime != null) {
				query.append("AND day <= ? ");
				args.add(endTime);
			}
		}
		if (visitType != null) {
			query.append("AND " + FIELD_VISIT_TYPE + " = ? ");
			args.add(visitType);
		}
		if (visitLevel != null) {
			query.append("AND " + FIELD_VISIT_LEVEL + " = ? ");
			args.add(visitLevel);
		}
		query.append("group by " + mainGroupByField);
		if (otherGroupBy!=null) {
			for(GroupBy currentGB : otherGroupBy) {
				if (groupByMap.containsKey(currentGB)) {
					query.append(',').append(groupByMap.get(currentGB));
				} else {
					throw new RuntimeException(currentGB + " field is not supported by this implementation!");
				}
			}
		}
		// Closes the subquery opened right after count(*).
		query.append(")");
		
		// Bound args follow the same placeholder order as in the page query.
		return jdbcTemplate.queryForInt(query.toString(), args.toArray(new Object[args.size()]));
	}

	/**
	 * Child statistics under one ancestor; paging state goes into an AncestorStatisticsCookie so
	 * token dispatch can tell this query kind from the general one.
	 */
	@Override
	public PagingResponse<AggregatedCountEntry> getAggregatedCount(
			String ancExtId, Long startTime, Long endTime, String visitType,
			GroupBy[] groupBy, OrderBy[] orderBy, int pageLimit) {
		AncestorStatisticsCookie currentCookie = new AncestorStatisticsCookie(ancExtId, startTime, endTime, visitType, groupBy, orderBy, pageLimit, 0);
		return getAggregatedCount(currentCookie);
	}	
	
	/**
	 * Same steps as the StatisticsCookie variant, but limited to rows whose ancestor_ext_id
	 * matches and grouped by each child's ext_id. It has no visit level filter, and the returned
	 * entries carry null for the ancestor. A null ancExtId fails before any query is built.
	 */
	protected PagingResponse<AggregatedCountEntry> getAggregatedCount(
			final AncestorStatisticsCookie cookie) {
		String ancExtId = cookie.getAncExtId();
		Long startTime = cookie.getStartTime();
		Long endTime = cookie.getEndTime();
		String visitType = cookie.getVisitType();
		GroupBy[] groupBy = cookie.getGroupBy();
		OrderBy[] orderBy = cookie.getOrderBy();
		int pageLimit = cookie.getPageLimit();
		int offset = cookie.getOffset();
		
		if (ancExtId == null) {
			throw new RuntimeException("ancestor extId cannot be null!");
		}

		//some initial consideration regarding implementation:
		//by default visits are aggregated by ancestor_ext_id, so to return just children IDs, a group by ext_id clause is present
		StringBuffer query = new StringBuffer("SELECT SUM(" + FIELD_COUNT + ") as sum");
		query.append(',').append(FIELD_EXT_ID + " as " + "grouper")
			.append(',').append(FIELD_VISIT_LEVEL);
		// visit_type and day columns follow the group-by options, matching the conditional reads
		// in the mapper below.
		if (containsGroupByClause(groupBy, GroupBy.VISIT_TYPE)) query.append(',').append(FIELD_VISIT_TYPE);
		//naming schema: some weird way of using identity source as prefix for identifiers
		query.append(',').append(FIELD_ID_ISSN);
		query.append(',').append(FIELD_ID_EISSN);
		query.append(',').append(FIELD_ID_DOI);
		query.append(',').append(FIELD_ID_AUX);
		if (containsGroupByClause(groupBy, GroupBy.DAY)) query.append(',').append(FIELD_DAY);
		query.append(' ');
		query.append("FROM agg_visit_stats ");
		// ancExtId is always the first bound argument, so it is added to args before any optional
		// filter.
		query.append("WHERE ancestor_ext_id = ? ");
		List<Object> args = new ArrayList<Object>();
		args.add(ancExtId);
		if (startTime != null && endTime != null) {
			query.append("AND day between ? AND ? ");
			args.add(startTime);
			args.add(endTime);
		} else {
			if (startTime != null) {
				query.append("AND day >= ? ");
				args.add(startTime);
			}
			if (endTime != null) {
				query.append("AND day <= ? ");
				args.add(endTime);
			}
		}
		if (visitType != null) {
			query.append("AND visit_type = ? ");
			args.add(visitType);
		}
		//see comment above
		query.append("group by ext_id");
		if (groupBy!=null) {
			for(GroupBy currentGB : groupBy) {
				if (groupByMap.containsKey(currentGB)) {
					query.append(',').append(groupByMap.get(currentGB));
				} else {
					throw new RuntimeException(currentGB + " field is not supported by this implementation!");
				}
			}
		}
		query.append(' ');
		query.append("order by ");
		if (orderBy!=null && orderBy.length > 0) {
			for (int i = 0; i < orderBy.length; i++) {
				if (orderByMap.containsKey(orderBy[i])) {
					if (i > 0) query.append(',');
					query.append(orderByMap.get(orderBy[i]));
				} else {
					throw new RuntimeException(orderBy[i] + " field is not supported by this implementation!");
				}
			}
		} else {
			// The default order is ext_id, which is the main grouping field in this query.
			query.append(FIELD_EXT_ID);	//Set default order by ext_id
		}
		query.append(' ');
		if (pageLimit < Integer.MAX_VALUE) {
			query.append("LIMIT ").append(pageLimit);
			if (offset > 0) query.append(" OFFSET ").append(offset);
		}
		
		final String ancExtIdF = ancExtId;
		final Long startTimeF = startTime;
		final Long endTimeF = endTime;
		final String visitTypeF = visitType;
		final GroupBy[] groupByF = groupBy;
		final OrderBy[] orderByF = orderBy;
		final int currentPageOffset = offset;
		
		List<AggregatedCountEntry> results = jdbcTemplate.query(query.toString(), new ParameterizedRowMapper<AggregatedCountEntry>() {
			@Override
			public AggregatedCountEntry mapRow(ResultSet rs, int rowNum)
					throws SQLException {
				Map<String, String> auxParams = new HashMap<String, String>();
				//store all IDs as aux params
				auxParams.put("id:issn", rs.getString(FIELD_ID_ISSN));
				auxParams.put("id:eissn", rs.getString(FIELD_ID_EISSN));
				auxParams.put("id:doi", rs.getString(FIELD_ID_DOI));
				auxParams.put("id:aux_id", rs.getString(FIELD_ID_AUX));
				// The ancestor slot is left null because ancestor_ext_id is not selected in this
				// query.
				return new AggregatedCountEntry(
						rs.getString("grouper"), 
						null,
						(containsGroupByClause(groupByF, GroupBy.VISIT_TYPE)) ? rs.getString(FIELD_VISIT_TYPE) : null, 
						rs.getString(FIELD_VISIT_LEVEL), 
						auxParams, 
						rs.getInt("sum"), 
						(containsGroupByClause(groupByF, GroupBy.DAY)) ? Long.valueOf(rs.getLong(FIELD_DAY)) : null);
			}			
		}, args.toArray(new Object[args.size()]));
		if (results != null ) {
			// Same paging rule as the general query, but the cookie keeps the ancestor id so the
			// next page repeats the ancestor query.
			Token newToken = new Token(new AncestorStatisticsCookie(ancExtIdF, startTimeF, endTimeF, visitTypeF, groupByF, orderByF, pageLimit, currentPageOffset+results.size()), results.size());
			newToken.setHasNextPage(results.size() == pageLimit);
			return new PagingResponse<AggregatedCountEntry>(results, newToken);
		} else {
			Token newToken = new Token(null, 0);
			newToken.setHasNextPage(false);
			return new PagingResponse<AggregatedCountEntry>(Collections.<AggregatedCountEntry>emptyList(), newToken);
		}
	}

	/**
	 * Counts the child groups under one ancestor, using the same filters and GROUP BY as the
	 * ancestor page query.
	 */
	@Override
	public int getAggregatedCountResultsSize(String ancExtId, Long startTime, Long endTime, String visitType, GroupBy[] groupBy) {
		if (ancExtId == null) {
			throw new RuntimeException("ancestor extId cannot be null!");
		}
		
		//see #getAggregatedCount for some explanation
		StringBuffer query = new StringBuffer("SELECT count(*) FROM (");
		query.append("SELECT * FROM agg_visit_stats ");
		query.append("WHERE ancestor_ext_id = ? ");
		List<Object> args = new ArrayList<Object>();
		args.add(ancExtId);
		if (startTime != null && endTime != null) {
			query.append("AND day between ? AND ? ");
			args.add(startTime);
			args.add(endTime);
		} else {
			if (startTime != null) {
				query.append("AND day >= ? ");
				args.add(startTime);
			}
			if (endTime != null) {
				query.append("AND day <= ? ");
				args.add(endTime);
			}
		}
		if (visitType != null) {
			query.append("AND visit_type = ? ");
			args.add(visitType);
		}
		//see comments above
		query.append("group by ext_id");
		if (groupBy!=null) {
			for(GroupBy currentGB : groupBy) {
				if (groupByMap.containsKey(currentGB)) {
					query.append(',').append(groupByMap.get(currentGB));
				} else { 
					throw new RuntimeException(currentGB + " field is not supported by this implementation!");
				}
			}
		}

		query.append(")");
				
		return jdbcTemplate.queryForInt(query.toString(), args.toArray(new Object[args.size()]));
	}

	/**
	 * Picks the query by the cookie's runtime type: AncestorStatisticsCookie resumes the ancestor
	 * query, and any other cookie is cast to StatisticsCookie, so an unrelated cookie type raises
	 * ClassCastException.
	 */
	@Override
	public PagingResponse<AggregatedCountEntry> getAggregatedCount(Token token) {
		if (token.getCookie() instanceof AncestorStatisticsCookie) {
			return getAggregatedCount((AncestorStatisticsCookie)token.getCookie());
		} else {
			return getAggregatedCount((StatisticsCookie)token.getCookie());
		}
	}

	/**
	 * Plain SUM of the count column over all rows passing the filters, with no grouping and no
	 * paging.
	 */
	@Override
	public int getAggregatedTotalCount(Long startTime, Long endTime,
			String visitType, String visitLevel) {
		StringBuffer query = new StringBuffer("SELECT SUM(" + FIELD_COUNT + ") FROM agg_visit_stats WHERE 1=1 ");
		List<Object> args = new ArrayList<Object>();
		if (startTime != null && endTime != null) {
			query.append("AND " + FIELD_DAY +" between ? AND ? ");
			args.add(startTime);
			args.add(endTime);
		} else {
			if (startTime != null) {
				query.append("AND " + FIELD_DAY + " >= ? ");
				args.add(startTime);
			}
			if (endTime != null) {
				query.append("AND " + FIELD_DAY + " <= ? ");
				args.add(endTime);
			}
		}
		if (visitType != null) {
			query.append("AND " + FIELD_VISIT_TYPE + " = ? ");
			args.add(visitType);
		}
		if (visitLevel != null) {
			query.append("AND " + FIELD_VISIT_LEVEL + " = ? ");
			args.add(visitLevel);
		}
		return jdbcTemplate.queryForInt(query.toString(), args.toArray(new Object[args.size()]));
	}

	/**
	 * Total visits to all children of one ancestor within the filters; a null ancestor id is
	 * rejected first.
	 */
	@Override
	public int getAggregatedTotalCount(String ancExtId, Long startTime,
			Long endTime, String visitType) {
		if (ancExtId == null) {
			throw new RuntimeException("ancestor extId cannot be null!");
		}
		
		StringBuffer query = new StringBuffer("SELECT SUM(" + FIELD_COUNT + ") FROM agg_visit_stats WHERE " + FIELD_ANC_EXT_ID + " = ? ");
		List<Object> args = new ArrayList<Object>();
		args.add(ancExtId);
		if (startTime != null && endTime != null) {
			query.append("AND " + FIELD_DAY +" between ? AND ? ");
			args.add(startTime);
			args.add(endTime);
		} else {
			if (startTime != null) {
				query.append("AND " + FIELD_DAY + " >= ? ");
				args.add(startTime);
			}
			if (endTime != null) {
				query.append("AND " + FIELD_DAY + " <= ? ");
				args.add(endTime);
			}
		}
		if (visitType != null) {
			query.append("AND " + FIELD_VISIT_TYPE + " = ? ");
			args.add(visitType);
		}
		return jdbcTemplate.queryForInt(query.toString(), args.toArray(new Object[args.size()]));
	}	

	/**
	 * Sums count for one object's ext_id over all matching rows, so days, visit types and levels
	 * are added together unless visitType narrows them.
	 */
	@Override
	public int getCount(String objectExtId, Long startTime, Long endTime,
			String visitType) {
		if (objectExtId == null) {
			throw new RuntimeException("object extId cannot be null!");
		}
		
		StringBuffer query = new StringBuffer("SELECT SUM(" + FIELD_COUNT + ") FROM agg_visit_stats WHERE " + FIELD_EXT_ID + " = ? ");
		List<Object> args = new ArrayList<Object>();
		args.add(objectExtId);
		if (startTime != null && endTime != null) {
			query.append("AND " + FIELD_DAY +" between ? AND ? ");
			args.add(startTime);
			args.add(endTime);
		} else {
			if (startTime != null) {
				query.append("AND " + FIELD_DAY + " >= ? ");
				args.add(startTime);
			}
			if (endTime != null) {
				query.append("AND " + FIELD_DAY + " <= ? ");
				args.add(endTime);
			}
		}
		if (visitType != null) {
			query.append("AND " + FIELD_VISIT_TYPE + " = ? ");
			args.add(visitType);
		}
		return jdbcTemplate.queryForInt(query.toString(), args.toArray(new Object[args.size()]));
	}	
	
	/**
	 * Setter injection for the template that every query method uses.
	 */
	public void setJdbcTemplate(SimpleJdbcOperations jdbcTemplate) {
		this.jdbcTemplate = jdbcTemplate;
	}

}
