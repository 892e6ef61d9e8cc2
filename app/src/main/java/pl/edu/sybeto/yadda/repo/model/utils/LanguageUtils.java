package pl.edu.sybeto.yadda.repo.model.utils;

import pl.edu.sybeto.yadda.common.utils.Utils;

/**
 * Provides some util methods for language strings
 *
 *
 */
public class LanguageUtils {
    /**
     * Returns canonical representation of a language string. It trims and lower-cases the language expression thus
     * such expressions as "en" and "EN" will have same canonical representation.
     * A <code>null</code> language is represented by <code>null</code> value too.
     *
     * @param lang the language string
     * @return the language string in canonical representation
     */
    public static String canonicalLang(String lang) {
        // Example: " EN " becomes "en". The lower-casing uses the default locale.
        return lang == null ? null : lang.trim().toLowerCase();
    }

    /**
     * @param lang language string
     * @return language string trimmed, without lower casing
     */
    public static String canonicalLangNoLowerCase(String lang) {
        // Example: " EN " becomes "EN", keeping the original case.
        return lang == null ? null : lang.trim();
    }

    /**
     * A simple utility method taking in consideration canonical language string representation
     *
     * @param lang1 the first value
     * @param lang2 the second value
     * @return <code>true</code> if first value is equal to se second
     */
    public static boolean equalLangs(String lang1, String lang2) {
        // Both values are canonicalized before comparing, so " EN" and "en" count as the same
        // language.
        return Utils.equalObjects(canonicalLang(lang1), canonicalLang(lang2));
    }
}
