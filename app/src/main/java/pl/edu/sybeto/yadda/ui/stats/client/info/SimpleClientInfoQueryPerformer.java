/*
 * Runs paged client-info queries against a ClientInfoStatisticsProvider. It derives a per-page
 * cookie from the page size and page number, wraps it in a Token, and turns a null page into an
 * empty list.
 */
package pl.edu.sybeto.yadda.ui.stats.client.info;

import java.util.Collections;
import java.util.List;

import pl.edu.sybeto.yadda.service2.paging.PagingResponse;
import pl.edu.sybeto.yadda.service2.paging.Token;
import pl.edu.sybeto.yadda.ui.stats.prov.client.info.ClientInfoAggregatedEntry;
import pl.edu.sybeto.yadda.ui.stats.prov.client.info.ClientInfoStatisticsProvider;

public class SimpleClientInfoQueryPerformer implements ClientInfoQueryPerformer {
	private ClientInfoStatisticsProvider provider;

	private SimpleClientInfoQueryPerformer(ClientInfoStatisticsProvider provider) {
		this.provider = provider;
	}
	
	@Override
	public List<ClientInfoAggregatedEntry> performQuery(PagingParamManipulator paramManipulator, ClientInfoStatisticsCookie cookie) {
		// The second value is page size times the current page number; for example, size 20 on
		// page 3 gives 60.
		ClientInfoStatisticsCookie statisticsCookie = new ClientInfoStatisticsCookie(cookie,
				paramManipulator.getPageSize(), paramManipulator.getPageSize() * paramManipulator.getCurrentPageNumber());
		PagingResponse<ClientInfoAggregatedEntry> pagingResponse = provider.getAggregatedCount(
				new Token<ClientInfoStatisticsCookie>(statisticsCookie, paramManipulator.getPageSize()));
		
		// A null page from the provider becomes an immutable empty list, so callers can iterate
		// without a null check.
		if (pagingResponse.getPage() == null) {
			return Collections.emptyList();
		} else {
			return pagingResponse.getPage();
		}
	}
	
	@Override
	public int getAggregatedCountResultsSize(ClientInfoStatisticsCookie cookie) {
		// Only the date interval and grouping reach the count; ordering and paging settings on the
		// cookie do not affect it.
		return provider.getAggregatedCountResultsSize(cookie.getDateInterval(), cookie.getGroupBy());
	}
	
	@Override
	public List<ClientInfoAggregatedEntry> performQuery(ClientInfoStatisticsCookie cookie) {
		// The unpaged variant uses page size 0, so the computed second value is also 0.
		PagingParamManipulator paramManipulator = new PagingParamManipulator.Builder().pageSize(0).build();
		return performQuery(paramManipulator, cookie);
	}
}
