package pl.edu.sybeto.yadda.ui.stats.prov.client.info;

import java.io.Serializable;

/**
 * Period of time (epoch millis); a null end is open.
 */
public class DateInterval implements Serializable {

	private static final long serialVersionUID = 1L;

	private final Long startTime;

	private final Long endTime;

	/**
	 * Either bound may be null; a null start means no lower bound.
	 */
	public DateInterval(Long startTime, Long endTime) {
		this.startTime = startTime;
		this.endTime = endTime;
	}

	public Long getStartTime() {
		return startTime;
	}

	public Long getEndTime() {
		return endTime;
	}
}
