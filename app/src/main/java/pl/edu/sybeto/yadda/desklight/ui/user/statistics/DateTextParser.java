/*
 * Checks and parses dates typed as day-month-year, with an optional time, for the statistics
 * screens. validate accepts empty text, or text that matches datePattern and also parses. Parsing
 * first tries the date-and-time format, then the date-only one, and fills a missing time with the
 * start or end of the day. Both formats are strict and must consume the whole string.
 * SimpleDateFormat is not thread-safe, so keep one instance on one thread.
 */
package pl.edu.sybeto.yadda.desklight.ui.user.statistics;

import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DateTextParser {

	private static final String dateFormatString = "dd-MM-yyyy";
	private static final String dateHourFormatString = "dd-MM-yyyy HH:mm:ss";
	/**
	 * The time part is optional. The pattern is anchored only at the end, so the parse step is
	 * what makes the text start at index 0.
	 */
	private static final String datePatternString = "\\d{2}-\\d{2}-\\d{4}(\\s\\d{2}:\\d{2}:\\d{2})?$";
	
	private DateFormat dateFormat = new SimpleDateFormat(dateFormatString);
	private DateFormat dateHourFormat = new SimpleDateFormat(dateHourFormatString);
	
	private Pattern datePattern = Pattern.compile(datePatternString);
	
	public DateTextParser() {
		// Strict parsing rejects impossible dates such as 31-02-2020 instead of rolling them into
		// March.
		dateFormat.setLenient(false);	
		dateHourFormat.setLenient(false);	
	}
	
	/**
	 * Allows injecting formats and pattern. Remember to use setLenient(false) on injected SimpleDateFormat objects
	 */
	public DateTextParser(DateFormat dateFormat, DateFormat dateHourFormat, Pattern datePattern) {
		super();		
		this.dateFormat = dateFormat;
		this.dateHourFormat = dateHourFormat;
		this.datePattern = datePattern;
	}

	public boolean validate(String dateFieldText) {
		
		// Empty text counts as valid and means no date. Whitespace-only text is not empty, trims
		// to nothing and then fails the pattern. dateFieldText must not be null.
		return dateFieldText.isEmpty() || validateDateFormat(dateFieldText);
	}

	protected boolean validateDateFormat(String dateFieldText) {
		
		final String text = dateFieldText.trim();
		
		// Only the null check matters here, so choosing the end of the day has no effect on the
		// outcome.
		return validateTextFormat(text) && (parseDateWithDefaultEndOfTheDay(text) != null);		
	}

	protected boolean validateTextFormat(String dateFieldText) {
		
		Matcher matcher = datePattern.matcher(dateFieldText);
		
		return matcher.find();
		
	}

	private Date parseDate(String dateString) {
		
		ParsePosition position = new ParsePosition(0);
		
		Date parsedDate = dateFormat.parse(dateString, position);
		
		// Partial parses fail. For "05-03-2021 10", the first ten characters parse, but the index
		// stops short of the length.
		if ((parsedDate == null) || (position.getIndex() != dateString.length())) {
			return null;
		}
		else {
			return parsedDate;
		}
	}
	
	public String format(Date date) {
		return dateFormat.format(date);
	}
	
	public String hourFormat(Date date) {
		return dateHourFormat.format(date);
	}
	
	public Date parseDateWithDefaultEndOfTheDay(String dateString) {
		return parseDate(dateString, DaysParts.END);
	}
	
	private Date parseDate(String dateString, DaysParts dayPart) {
		
		// A full date-time keeps its own time whatever dayPart is. Only a date-only string such as
		// "05-03-2021" is moved to 00:00:00 or 23:59:59.
		Date parsedDate = parseWithHours( dateString);
		if(parsedDate != null){
			return parsedDate;
		}
		
		parsedDate = DateTextParser.this.parseDate(dateString);
		if ((parsedDate == null)) {
			return null;
		}
		else {
			return DateTextParser.this.set(dayPart, parsedDate);
		}
		
	}
	
	private Date parseWithHours(String dateString) {
		ParsePosition position = new ParsePosition(0);
		Date parsedDate = dateHourFormat.parse(dateString, position);
		if ((parsedDate != null) && (position.getIndex() != dateString.length())) {
			parsedDate = null;
		}
		return parsedDate;
	}

	private Date set(DaysParts dayPart, Date date) {
		Calendar calendar = Calendar.getInstance();
		
		calendar.setTime(date);
		// Uses the default time zone, as the formats do. Milliseconds stay as parsed, which is
		// zero for a date-only string.
		calendar.set(Calendar.HOUR_OF_DAY, dayPart.HOUR);
		calendar.set(Calendar.MINUTE, dayPart.MINUTE);
		calendar.set(Calendar.SECOND, dayPart.SECOND);
		
		return calendar.getTime();
	}

	public Date parseDateWithDefaultBeginningOfTheDay(String dateString) {
		return parseDate(dateString, DaysParts.BEGINNING);
	}
	
	private enum DaysParts {
		BEGINNING(0,0,0), END(23,59,59);

		public final int HOUR;
		public final int MINUTE;
		public final int SECOND;
		
		private DaysParts(int hours, int minutes, int seconds) {
			this.HOUR = hours;
			this.MINUTE = minutes;
			this.SECOND = seconds; 
		}
	}
}
