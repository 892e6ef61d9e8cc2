package pl.edu.sybeto.yadda.ui.preferences;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.faces.context.FacesContext;

/**
 * Static access to the localized labels of the portal (bundle {@link #BUNDLE}) in the locale of the
 * current JSF view.
 */
public final class PrefUtils {

    /** the label bundle of the portal */
    public static final String BUNDLE = "pl.edu.sybeto.yadda.ui.labels";

    /**
     * Static helpers only; no instances.
     */
    private PrefUtils() {
    }

    public static String getLocalizedMessage(String key) {
        return getLocalizedMessage(key, currentLocale());
    }

    /**
     * Without arguments the label is returned as stored, so quotes and braces in it are not read
     * as MessageFormat syntax. With arguments, "Found {0} items" and {5} give "Found 5 items".
     */
    public static String getLocalizedMessage(String key, Object[] arguments) {
        Locale locale = currentLocale();
        String pattern = getLocalizedMessage(key, locale);
        if (arguments == null || arguments.length == 0) {
            return pattern;
        }
        return new MessageFormat(pattern, locale).format(arguments);
    }

    /**
     * @return the label, or "???key???" when the bundle does not hold it
     */
    static String getLocalizedMessage(String key, Locale locale) {
        try {
            // A missing bundle also throws MissingResourceException, so it yields the same
            // "???key???" marker as a missing key.
            return ResourceBundle.getBundle(BUNDLE, locale).getString(key);
        } catch (MissingResourceException e) {
            return "???" + key + "???";
        }
    }

    /**
     * Outside a JSF request, or before the view root has a locale, the JVM default locale is used.
     */
    static Locale currentLocale() {
        FacesContext fc = FacesContext.getCurrentInstance();
        if (fc != null && fc.getViewRoot() != null && fc.getViewRoot().getLocale() != null) {
            return fc.getViewRoot().getLocale();
        }
        return Locale.getDefault();
    }
}
