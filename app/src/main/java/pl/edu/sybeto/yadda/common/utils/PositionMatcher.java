package pl.edu.sybeto.yadda.common.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads page positions such as "12" or "12-25".
 */
public final class PositionMatcher {

    /**
     * The range dash may be a hyphen or an en dash, with optional spaces, as in "12 – 25".
     */
    private static final Pattern POSITION = Pattern.compile("(\\d+)(?:\\s*[-\u2013]\\s*(\\d+))?");

    private PositionMatcher() {
    }

    /**
     * @return the first page, or the first and last page of a range, from the first number in the
     *         text; null when the text holds no number. For example "pp. 12-25" gives {12, 25}.
     */
    public static int[] match(String position) {
        if (position == null) {
            return null;
        }
        Matcher m = POSITION.matcher(position);
        // find, not matches, so the surrounding text is ignored and only the first number counts:
        // "vol. 3, pp. 12-25" gives {3}.
        if (!m.find()) {
            return null;
        }
        try {
            int from = Integer.parseInt(m.group(1));
            if (m.group(2) == null) {
                return new int[] {from};
            }
            // The order is not checked: "25-12" gives {25, 12}.
            return new int[] {from, Integer.parseInt(m.group(2))};
        } catch (NumberFormatException e) {
            // too many digits for an int
            return null;
        }
    }
}
