/*
 * Implements StatisticsProvider with no data behind it: every count and result-size method returns
 * 0, and every paged query returns a new PagingResponse built from two nulls. All arguments are
 * ignored, so callers get the same answers whatever period, type, grouping, ordering or page size
 * they pass.
 */
package pl.edu.sybeto.yadda.ui.stats.prov;

import pl.edu.sybeto.yadda.service2.paging.PagingResponse;
import pl.edu.sybeto.yadda.service2.paging.Token;

public class DummyStatisticsProvider implements StatisticsProvider {

	@Override
	public int getAggregatedTotalCount(Long startTime, Long endTime,
			String visitType, String visitLevel) {
		return 0;
	}

	@Override
	public int getAggregatedTotalCount(String ancExtId, Long startTime,
			Long endTime, String visitType) {
		return 0;
	}

	@Override
	public int getCount(String objectExtId, Long startTime, Long endTime,
			String visitType) {
		return 0;
	}

	@Override
	public PagingResponse<AggregatedCountEntry> getAggregatedCount(Token token) {
		// The token is never read, so paging onward from any token yields the same two-null
		// response.
		return new PagingResponse<AggregatedCountEntry>(null, null);
	}

	@Override
	public PagingResponse<AggregatedCountEntry> getAggregatedCount(
			String ancExtId, Long startTime, Long endTime, String visitType,
			GroupBy[] groupBy, OrderBy[] orderBy, int pageSize) {
		return new PagingResponse<AggregatedCountEntry>(null, null);
	}

	@Override
	public PagingResponse<AggregatedCountEntry> getAggregatedCount(
			Long startTime, Long endTime, String visitType,
			String visitLevel, boolean groupByAncestor, GroupBy[] otherGroupBy,
			OrderBy[] orderBy, int pageSize) {
		return new PagingResponse<AggregatedCountEntry>(null, null);
	}

	@Override
	public int getAggregatedCountResultsSize(String ancExtId, Long startTime,
			Long endTime, String visitType, GroupBy[] groupBy) {
		return 0;
	}

	@Override
	public int getAggregatedCountResultsSize(Long startTime, Long endTime,
			String visitType, String visitLevel, boolean groupByAncestor,
			GroupBy[] otherGroupBy) {
		return 0;
	}

}
