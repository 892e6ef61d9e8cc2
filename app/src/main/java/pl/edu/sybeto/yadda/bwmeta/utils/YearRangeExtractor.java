package pl.edu.sybeto.yadda.bwmeta.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.math.IntRange;

/**
 * Reads the years a year element's name covers: "2005" gives 2005..2005, "2005/2006" or
 * "2005-2006" gives 2005..2006, and a shortened second year ("2005/06") is completed from the
 * first.
 */
public class YearRangeExtractor {

    /**
     * The non-digits around the years allow text like "Year 2005". Any other digits make the match
     * fail, giving null.
     */
    private static final Pattern YEARS = Pattern.compile("\\D*(\\d{4})(?:\\s*[-/\u2013]\\s*(\\d{2,4}))?\\D*");

    /** The range of years, or null when the name holds no year. */
    public IntRange extractYearRange(String name) {
        if (name == null) {
            return null;
        }
        Matcher m = YEARS.matcher(name);
        if (!m.matches()) {
            return null;
        }
        int from = Integer.parseInt(m.group(1));
        if (m.group(2) == null) {
            return new IntRange(from);
        }
        String second = m.group(2);
        // The second year borrows its missing leading digits from the first: "2005/06" gives "20"
        // + "06" = 2006.
        int to = Integer.parseInt(m.group(1).substring(0, 4 - second.length()) + second);
        // A shortened year that falls behind crosses a century: "1999/00" gives 1900, plus 100
        // makes 2000. A four-digit second year is never adjusted.
        if (to < from && second.length() < 4) {
            to += (int) Math.pow(10, second.length());
        }
        return new IntRange(from, to);
    }
}
