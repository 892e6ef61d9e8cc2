/*
 * Creates a new SimpleDateFormat for each call; these instances are not thread-safe.
 */
package pl.edu.sybeto.yadda.ui.stats.helper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class SimpleDateFormatFactory implements DateFormatFactory {

	@Override
	public DateFormat getDataFormat(String format) {
		return new SimpleDateFormat(format);
	}
}
