package pl.edu.sybeto.yadda.ui.view.utils;

/**
 * Functions used by the pages (EL) and the browse code.
 */
public class ElHeplerFunctions {

    /**
     * Each character listed here gets a backslash in front of it, so "a.b" becomes "a\.b.*".
     */
    private static final String REGEXP_SPECIAL = "\\.[]{}()*+-?^$|";

    /**
     * Makes a keyword typed by the user a filter matching keywords that start with it: characters
     * special in regular expressions are escaped and ".*" is appended.
     */
    public static String prepereForRegexpKeywordFilter(String keyword) {
        StringBuilder result = new StringBuilder();
        // An empty keyword gives ".*", which matches every keyword.
        for (char c : keyword.toCharArray()) {
            if (REGEXP_SPECIAL.indexOf(c) >= 0) {
                result.append('\\');
            }
            result.append(c);
        }
        return result.append(".*").toString();
    }
}
