/*
 * Serves visit counts per address one page at a time, reading the criteria and the page from the
 * token's cookie.
 */
package pl.edu.sybeto.yadda.ui.stats.prov.client.info;

import java.util.Set;

import pl.edu.sybeto.yadda.service2.paging.PagingResponse;
import pl.edu.sybeto.yadda.service2.paging.Token;
import pl.edu.sybeto.yadda.ui.stats.client.info.ClientInfoStatisticsCookie;

/**
 * Statistics of the visits per client (IP address).
 */
public interface ClientInfoStatisticsProvider {

	PagingResponse<ClientInfoAggregatedEntry> getAggregatedCount(Token<ClientInfoStatisticsCookie> token);

	/**
	 * Counts the result rows for the criteria alone, with no ordering or paging.
	 */
	int getAggregatedCountResultsSize(DateInterval dateInterval, Set<GroupBy> groupBy);
}
