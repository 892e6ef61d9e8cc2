package pl.edu.sybeto.yadda.ui.stats.prov.client.info;

/**
 * Order of the client (IP address) statistics.
 */
public enum OrderBy {
	/**
	 * DAY orders by the entry's day, which is null unless grouping by day.
	 */
	COUNT, DAY
}
