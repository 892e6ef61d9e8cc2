package pl.edu.sybeto.ceon.tools.textcat;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import pl.edu.sybeto.yadda.tools.textcat.ILanguageDictionary;

/**
 * Dictionary of the ISO 639 languages the Java platform knows, with their names in any locale.
 */
public class LanguageDictionary implements ILanguageDictionary {

    /**
     * Maps each three-letter ISO 639 code to its two-letter one, for example "pol" to "pl", built
     * once from the platform's language list.
     */
    private static final Map<String, String> ISO3_TO_ISO1 = new HashMap<String, String>();

    static {
        for (String code : Locale.getISOLanguages()) {
            ISO3_TO_ISO1.put(new Locale(code).getISO3Language(), code);
        }
    }

    public Collection<String> getLangsAvailable() {
        return Arrays.asList(Locale.getISOLanguages());
    }

    /**
     * @param locale the locale of the name; null means English
     */
    public String getLongDescription(String lang, Locale locale) {
        String code = getShortDescription(lang);
        return code == null ? null : new Locale(code).getDisplayLanguage(locale == null ? Locale.ENGLISH : locale);
    }

    /**
     * For example "pol" and "PL" give "pl"; other text is returned as it is.
     */
    public String getShortDescription(String lang) {
        if (lang == null) {
            return null;
        }
        String l = lang.trim().toLowerCase();
        if (l.length() == 3 && ISO3_TO_ISO1.containsKey(l)) {
            return ISO3_TO_ISO1.get(l);
        }
        // Two-letter text comes back trimmed and lower-cased, so "PL" gives "pl"; anything else,
        // for example "xyz", is returned untouched and untrimmed.
        return l.length() == 2 ? l : lang;
    }
}
