package pl.edu.sybeto.yadda.ui.stats.helper;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

import javax.servlet.ServletRequest;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.yadda.ui.stats.prov.client.info.DateInterval;

/**
 * Extracts date interval from {@link ServletRequest}.
 */
public class DateIntervalExtractor {
    /**
     * Turns the date_from and date_to request parameters into a DateInterval of epoch
     * milliseconds.
     */
    protected Logger logger = LoggerFactory.getLogger(DateIntervalExtractor.class);

    public static final String FIELD_DATE_FROM = "date_from";
    public static final String FIELD_DATE_TO = "date_to";
    public static final String DATE_FORMAT = "dd/MM/yyyy";
    /**
     * One day minus one millisecond: 24*60*60*1000 - 1 = 86399999.
     */
    private static final long ALMOST_DAY = 86399999L;

    private DateFormatFactory dateFormatFactory;
    private String dateFormat;

    /**
     * Default constructor with date format: "dd/MM/yyyy".
     * 
     * @param dateFormatFactory provides the date format used for parsing
     */
    public DateIntervalExtractor(DateFormatFactory dateFormatFactory) {
        this(DATE_FORMAT, dateFormatFactory);
    }

    /**
     * Constructor with specified date format.
     * 
     * @param dataFormat pattern of the date parameters
     * @param dateFormatFactory provides the date format used for parsing
     */
    public DateIntervalExtractor(String dataFormat, DateFormatFactory dateFormatFactory) {
        this.dateFormat = dataFormat;
        this.dateFormatFactory = dateFormatFactory;
    }

    /**
     * Extracts date interval from {@link ServletRequest}.
     */
    public DateInterval extractFrom(ServletRequest request) {
        Long startTime = extractTimeFromParam(request, FIELD_DATE_FROM);
        Long endTime = extractTimeFromParam(request, FIELD_DATE_TO);
        // A missing end date stays null instead of being shifted.
        if (endTime != null) {
            // A parsed date is midnight at the start of that day. Adding 86399999 moves it to
            // 23:59:59.999 of the same day.
            endTime += ALMOST_DAY;  //end time covers the whole given day, up to its last millisecond
        }
        return new DateInterval(startTime, endTime);
    }

    private Long extractTimeFromParam(ServletRequest request, String paramName) {
        String timeParamValue = request.getParameter(paramName);
        return parse(timeParamValue);
    }

    private Long parse(String timeParam) {
        // A blank, missing or unparseable value yields null rather than an exception.
        if (StringUtils.isNotBlank(timeParam)) {
            try {
                // A new format is requested for every parse, because SimpleDateFormat is not
                // thread-safe.
                DateFormat df = dateFormatFactory.getDataFormat(dateFormat);
                Date date = df.parse(timeParam);
                return date.getTime();
            } catch (ParseException e) {
                logger.warn("can't parse timeParam ", e);
                return null;
            }
        }
        return null;
    }
}
