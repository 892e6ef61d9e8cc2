package pl.edu.sybeto.yadda.repo.utils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Reads the dates of BWMETA documents: a full timestamp "yyyy-MM-dd'T'HH:mm:ss", a day
 * "yyyy-MM-dd", a month "yyyy-MM" or a year "yyyy". Safe for use by many threads.
 */
public class XmlDateFormat {

    /**
     * Missing parts take their lowest value: "2010-03" gives 1 March 2010 at 00:00 in the default
     * time zone.
     */
    private static final String[] PATTERNS = { "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd", "yyyy-MM", "yyyy" };

    private static final XmlDateFormat INSTANCE = new XmlDateFormat();

    public static XmlDateFormat getInstance() {
        return INSTANCE;
    }

    /**
     * @param text a date in one of the accepted forms
     * @return the date
     * @throws ParseException when the whole text matches none of the forms
     */
    public Date parse(String text) throws ParseException {
        if (text != null) {
            String t = text.trim();
            for (String pattern : PATTERNS) {
                // A new format on every call keeps the shared INSTANCE usable from many threads.
                SimpleDateFormat f = new SimpleDateFormat(pattern);
                // Strict mode rejects out-of-range fields such as month 13.
                f.setLenient(false);
                ParsePosition pos = new ParsePosition(0);
                Date d = f.parse(t, pos);
                // The whole text must be consumed, so "2010-03-05x" fails every pattern.
                if (d != null && pos.getIndex() == t.length()) {
                    return d;
                }
            }
        }
        // A null text also ends here, with 'null' in the message.
        throw new ParseException("Not a valid date: '" + text + "'", 0);
    }
}
