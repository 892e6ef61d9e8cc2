package pl.edu.sybeto.yadda.desklight.text;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * What the editors show of attribute keys, from the bundle
 * pl/edu/sybeto/yadda/desklight/attributes/AttributeNames: "&lt;key&gt;.name" (the label),
 * "&lt;key&gt;.obsolete" (true for keys kept only for old records) and "&lt;key&gt;.values" (the allowed
 * values, separated by "|").
 */
public final class AttributeNameMap {

    /**
     * Loaded once when the class is initialised. A missing bundle makes that initialisation fail.
     */
    private static final ResourceBundle names = ResourceBundle.getBundle("pl/edu/sybeto/yadda/desklight/attributes/AttributeNames");

    private AttributeNameMap() {
    }

    /**
     * A missing key becomes null, so each getter can apply its own default.
     */
    private static String get(String key) {
        try {
            return names.getString(key);
        } catch (MissingResourceException e) {
            return null;
        }
    }

    /** @return the label of the attribute, or the key when it has none */
    public static String getAttributeName(String key) {
        String name = get(key + ".name");
        return name == null ? key : name;
    }

    public static boolean isAttributeObsolete(String key) {
        // A missing key, or any text other than "true" in any letter case, gives false.
        return Boolean.parseBoolean(get(key + ".obsolete"));
    }

    /** @return the allowed values of the attribute, or null when any text is allowed */
    public static String[] getAttributeValues(String key) {
        String values = get(key + ".values");
        // "a|b|c" gives {"a","b","c"}. The bar is escaped because split takes a regular
        // expression.
        return values == null ? null : values.split("\\|");
    }
}
