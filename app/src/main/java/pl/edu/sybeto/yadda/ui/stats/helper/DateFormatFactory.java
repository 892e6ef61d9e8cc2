package pl.edu.sybeto.yadda.ui.stats.helper;

import java.text.DateFormat;

/**
 * Supplies DateFormat instances by pattern.
 */
public interface DateFormatFactory {
	
	/**
	 * Provides {@link DateFormat} depending on chosen format.
	 * 
	 * @param format specifies {@link DateFormat}
	 * @return new instance of {@link DateFormat}
	 */
	DateFormat getDataFormat(String format);
}
