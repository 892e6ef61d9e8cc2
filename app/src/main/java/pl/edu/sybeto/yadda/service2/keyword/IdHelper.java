package pl.edu.sybeto.yadda.service2.keyword;

import java.util.regex.Pattern;

/**
 * Identifiers of keyword objects: a dictionary id is {@code collectionId|lang}, a keyword id is
 * {@code collectionId|lang|value}. Collection ids and language codes do not contain the
 * separator; a keyword value may.
 */
public final class IdHelper {

    public static final String SEPARATOR = "|";

    private IdHelper() {
    }

    /**
     * Joins the parts with the separator and no escaping: ("c1", "en") gives "c1|en".
     */
    public static String buildId(String... parts) {
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) {
                id.append(SEPARATOR);
            }
            id.append(parts[i]);
        }
        return id.toString();
    }

    /** Splits an id into collection id, language and (for keywords) value. */
    public static String[] tokenizeIdentifier(String id) {
        if (id == null) {
            return null;
        }
        // Pattern.quote makes | a literal rather than a regex alternation, and the limit of 3
        // keeps separators inside a value: "c1|en|a|b" gives [c1, en, a|b].
        return id.split(Pattern.quote(SEPARATOR), 3);
    }
}
