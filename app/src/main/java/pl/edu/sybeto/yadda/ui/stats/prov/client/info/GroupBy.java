package pl.edu.sybeto.yadda.ui.stats.prov.client.info;

/**
 * Grouping of the client (IP address) statistics besides the address itself.
 */
public enum GroupBy {
	/**
	 * An empty set of these groups by IP address alone.
	 */
	DAY
}
