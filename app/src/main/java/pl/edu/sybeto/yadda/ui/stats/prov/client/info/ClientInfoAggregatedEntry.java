package pl.edu.sybeto.yadda.ui.stats.prov.client.info;

import java.io.Serializable;

/**
 * Number of visits from one IP address (on one day, when grouped by day).
 */
public class ClientInfoAggregatedEntry implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String ipAddress;

	private final long count;

	/** Day (epoch millis), null when not grouped by day. */
	private final Long day;

	/**
	 * Address and day together identify an entry: grouped by day, one address gives one entry for
	 * each day, each with its own count.
	 */
	public ClientInfoAggregatedEntry(String ipAddress, long count, Long day) {
		this.ipAddress = ipAddress;
		this.count = count;
		this.day = day;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public long getCount() {
		return count;
	}

	public Long getDay() {
		return day;
	}
}
