package pl.edu.sybeto.yadda.desklight.util;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Gives the DeskLight user interface texts from the bundle pl/edu/sybeto/yadda/desklight/desklight_strings.
 */
public final class ResourceBundleProvider {

    public static final String DESKLIGHT_STRINGS = "pl/edu/sybeto/yadda/desklight/desklight_strings";

    private ResourceBundleProvider() {
    }

    public static ResourceBundle getDesklightStringsBundle() {
        // Looked up for the default locale on every call; ResourceBundle caches bundles it has
        // loaded.
        return ResourceBundle.getBundle(DESKLIGHT_STRINGS);
    }

    /**
     * @return the text under the key, or the key itself when the bundle has no such text
     */
    public static String getString(String key) {
        try {
            return getDesklightStringsBundle().getString(key);
        } catch (MissingResourceException e) {
            // Falling back to the key keeps the interface usable when a text is missing.
            return key;
        }
    }
}
