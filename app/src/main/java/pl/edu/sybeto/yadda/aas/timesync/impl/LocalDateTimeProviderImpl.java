package pl.edu.sybeto.yadda.aas.timesync.impl;

import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import pl.edu.sybeto.yadda.aas.timesync.IDateTimeProvider;

/**
 * Provides local date time.
 * 
 */
public class LocalDateTimeProviderImpl implements IDateTimeProvider {
	
	/**
	 * Time zone ID.
	 */
	private String timeZone;
	
	/**
	 * Time zone created from {@link #timeZone}.
	 */
	private TimeZone timeZoneObj;
	
	/**
	 * Initializes provider.
	 */
	public void init() {
        // The zone is resolved once, here. Changing timeZone later has no effect until init runs
        // again. TimeZone.getTimeZone falls back to GMT for an unrecognised ID.
        timeZoneObj = TimeZone.getTimeZone(timeZone);
	}
	
	@Override
	public DateTime getCurrentDateTime() {
		// The instant comes from the local system clock. Only the zone is applied on each call.
		return new DateTime(DateTimeZone.forTimeZone(timeZoneObj));
	}

	/**
	 * Gets time zone.
	 * 
	 * @return
	 */
	public String getTimeZone() {
		return timeZone;
	}

	/**
	 * Sets time zone. Do not forget to set {@link #timeZoneObj} field after setting time zone, or
	 * local time may not be up-to-date.
	 * 
	 * @param timeZone
	 */
	public void setTimeZone(String timeZone) {
		this.timeZone = timeZone;
	}

}
