package pl.edu.sybeto.ceon.tools.textcat;

/**
 * Language code helpers.
 */
public final class LanguageUtils {

    private LanguageUtils() {
    }

    /**
     * @return true when no language is given (null or blank code)
     */
    public static boolean isNotDefined(String language) {
        // Whitespace-only codes, for example "  ", also count as not defined.
        return language == null || language.trim().length() == 0;
    }
}
