package pl.edu.sybeto.yadda.aas.timesync;

import org.joda.time.DateTime;

/**
 * Interface of date-time provider.
 * 
 */
public interface IDateTimeProvider {

	/**
	 * Returns current date time.
	 * 
	 * @return
	 */
	public DateTime getCurrentDateTime();

}
