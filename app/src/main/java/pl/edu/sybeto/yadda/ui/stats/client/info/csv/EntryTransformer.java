/*
 * Formats one aggregated entry as a CSV row: IP address, count, then the optional day, each
 * followed by the delimiter.
 */
package pl.edu.sybeto.yadda.ui.stats.client.info.csv;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import pl.edu.sybeto.yadda.ui.stats.prov.client.info.ClientInfoAggregatedEntry;

public class EntryTransformer {
	private static final String DELIMITER = ","; 
	/**
	 * Days are rendered as compact year-month-day digits with no separators.
	 */
	private static final DateTimeFormatter DATE_TIME_FORMAT =
			DateTimeFormat.forPattern("yyyyMMdd");
	
	private String csvDelimiter;
	private DateTimeFormatter dateTimeFormatter;

	public EntryTransformer() {
		this(DELIMITER, DATE_TIME_FORMAT);
	}
	
	public EntryTransformer(String csvDelimiter, DateTimeFormatter dateTimeFormatter) {
		this.dateTimeFormatter = dateTimeFormatter;
		this.csvDelimiter = csvDelimiter;
	}
	
	public String transform(ClientInfoAggregatedEntry entry) {
		StringBuilder builder = new StringBuilder();
		builder.append(entry.getIpAddress());
		builder.append(csvDelimiter);
		builder.append(entry.getCount());
		builder.append(csvDelimiter);
		
		// A null day leaves the third field empty, but its delimiter is still written, so every
		// row ends with a trailing delimiter; for example, count 5 with no day gives the IP
		// followed by ",5,,".
		if (entry.getDay() != null) {
			// Joda converts the day value into a DateTime in the default time zone before
			// formatting.
			DateTime dateTime = new DateTime(entry.getDay());
			builder.append(dateTime.toString(dateTimeFormatter));
		}
		builder.append(csvDelimiter);
		return builder.toString();
	}
}
