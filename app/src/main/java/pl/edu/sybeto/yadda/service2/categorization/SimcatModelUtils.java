package pl.edu.sybeto.yadda.service2.categorization;

import java.util.Locale;

/**
 * Rules shared by the categorization model.
 */
public final class SimcatModelUtils {

    private SimcatModelUtils() {
    }

    /** Language codes and category names are compared trimmed and in lower case; null stays null. */
    public static String normalize(String value) {
        // The fixed locale makes the result independent of the default locale. Under a Turkish
        // default, "ID" would lower to a dotless i.
        return value == null ? null : value.trim().toLowerCase(Locale.ENGLISH);
    }
}
