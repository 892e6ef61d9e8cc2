package pl.edu.sybeto.yadda.ui.stats.client.info;

import java.util.List;

import pl.edu.sybeto.yadda.ui.stats.prov.client.info.ClientInfoAggregatedEntry;

/**
 * Runs client (IP address) statistics queries.
 */
public interface ClientInfoQueryPerformer {

	/** One page of the results, as set by the manipulator. */
	List<ClientInfoAggregatedEntry> performQuery(PagingParamManipulator paramManipulator, ClientInfoStatisticsCookie cookie);

	/** All the results. */
	List<ClientInfoAggregatedEntry> performQuery(ClientInfoStatisticsCookie cookie);

	int getAggregatedCountResultsSize(ClientInfoStatisticsCookie cookie);
}
