package pl.edu.sybeto.yadda.ui.utils;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Text helpers of the portal: shortening, escaping of search input and ordering of listing rows
 * by the numbers in their texts ("Vol. 2" before "Vol. 10").
 */
public class StringUtils {

    /**
     * Each character here, backslash included, is escaped on its own. "-" is matched as a
     * character, not a range, since lookup is by indexOf.
     */
    private static final String LUCENE_SPECIAL = "\\+-!():^[]\"{}~*?|&";

    /**
     * Shortens the text to at most maxWidth characters, ending it with "..." when cut.
     */
    public static String abbreviate(String text, int maxWidth) {
        return org.apache.commons.lang.StringUtils.abbreviate(text, maxWidth);
    }

    /**
     * Escapes the characters of the Lucene query syntax, so the text is searched as typed.
     */
    public static String escapeLuceneTags(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        // One backslash goes before each special character: "a+b" becomes "a\+b", and "a&&b"
        // becomes "a\&\&b".
        for (char c : text.toCharArray()) {
            if (LUCENE_SPECIAL.indexOf(c) >= 0) {
                result.append('\\');
            }
            result.append(c);
        }
        return result.toString();
    }

    /**
     * Rows in ascending order of the text in the given column, numbers compared by value.
     */
    public static Serializable[][] sortByNumbers(Serializable[][] rows, int column) {
        return sortByNumbers(rows, column, false);
    }

    /**
     * Rows in order of the text in the given column, numbers compared by value.
     */
    public static Serializable[][] sortByNumbers(Serializable[][] rows, final int column, boolean descending) {
        // The clone is shallow: the caller's array keeps its order, but the row arrays are shared.
        Serializable[][] result = rows.clone();
        Comparator<Serializable[]> order = new Comparator<Serializable[]>() {
            public int compare(Serializable[] a, Serializable[] b) {
                return compareNatural(a[column] == null ? null : a[column].toString(),
                        b[column] == null ? null : b[column].toString());
            }
        };
        // Arrays.sort on objects is stable, so rows with equal keys keep their input order;
        // reverseOrder flips only the comparison.
        Arrays.sort(result, descending ? java.util.Collections.reverseOrder(order) : order);
        return result;
    }

    /**
     * Rows (e.g. articles) in order of the pages in the given column ("5-12" before "13-20").
     */
    public static Serializable[][] sortJournalByPages(Serializable[][] rows, int column, boolean descending) {
        // Same ordering as sortByNumbers: "5-12" comes before "13-20" because 5 is less than 13.
        return sortByNumbers(rows, column, descending);
    }

    /**
     * Compares texts chunk by chunk: runs of digits by their value, other runs ignoring case; a
     * null text comes first.
     */
    static int compareNatural(String a, String b) {
        if (a == null || b == null) {
            // Null sorts first when ascending, and therefore last when descending.
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        int i = 0, j = 0;
        while (i < a.length() && j < b.length()) {
            int ei = chunkEnd(a, i), ej = chunkEnd(b, j);
            String ca = a.substring(i, ei), cb = b.substring(j, ej);
            int result;
            // A digit run against a text run is compared as text, ignoring case.
            if (Character.isDigit(ca.charAt(0)) && Character.isDigit(cb.charAt(0))) {
                // BigInteger takes digit runs of any length without overflow and ignores leading
                // zeros, so "007" equals "7".
                result = new java.math.BigInteger(ca).compareTo(new java.math.BigInteger(cb));
            } else {
                result = ca.compareToIgnoreCase(cb);
            }
            if (result != 0) {
                return result;
            }
            i = ei;
            j = ej;
        }
        // When all chunks so far are equal, the text with fewer characters left comes first: "Vol"
        // before "Vol. 2", and "" before anything.
        return (a.length() - i) - (b.length() - j);
    }

    /**
     * start must be inside s. Returns the end of the digit or non-digit run there: in "ab12c",
     * start 0 gives 2 and start 2 gives 4.
     */
    private static int chunkEnd(String s, int start) {
        boolean digit = Character.isDigit(s.charAt(start));
        int end = start + 1;
        while (end < s.length() && Character.isDigit(s.charAt(end)) == digit) {
            end++;
        }
        return end;
    }
}
