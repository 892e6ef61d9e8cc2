package pl.edu.sybeto.yadda.search.solr.util;

import java.util.Collection;

/**
 * Small helpers of the Solr search side.
 */
public final class Common {

    private Common() {
    }

    /** The values as strings (String.valueOf each). */
    public static String[] toStringArray(Collection<?> values) {
        // Sized from the collection up front, so the collection must not change during the copy;
        // null elements become the string "null".
        String[] result = new String[values.size()];
        int i = 0;
        for (Object value : values) {
            result[i++] = String.valueOf(value);
        }
        return result;
    }
}
