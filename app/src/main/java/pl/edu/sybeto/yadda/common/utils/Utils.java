package pl.edu.sybeto.yadda.common.utils;

import java.util.Collection;

/**
 * Null-safe helpers for strings, collections and object comparison.
 */
public final class Utils {

    private Utils() {
    }

    /**
     * True for null or a string of length 0.
     */
    public static boolean emptyStr(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * True for null or a string holding only whitespace.
     */
    public static boolean blankStr(String s) {
        // trim removes every char up to U+0020, so control characters count as blank too, not only
        // spaces.
        return s == null || s.trim().length() == 0;
    }

    /**
     * True for null or an empty collection.
     */
    public static boolean emptyCollection(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    /**
     * True when both are null or a.equals(b).
     */
    public static boolean equalObjects(Object a, Object b) {
        // A null a is handled here; a null b goes to equals, which by its contract returns false.
        return a == null ? b == null : a.equals(b);
    }

    /**
     * The string itself, or "" for null.
     */
    public static String nvl(String s) {
        return s == null ? "" : s;
    }

    /**
     * The trimmed string; null stays null.
     */
    public static String trim(String s) {
        return s == null ? null : s.trim();
    }
}
