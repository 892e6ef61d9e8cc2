package pl.edu.sybeto.model.bwmeta.utils;

import pl.edu.sybeto.model.bwmeta.y.YLanguage;
import pl.edu.sybeto.model.bwmeta.y.YName;
import pl.edu.sybeto.model.bwmeta.y.YRichText;

/** Builds Y model objects, putting a default text in place of missing or empty texts. */
public class YObjects {

    private final String defaultText;

    public YObjects(String defaultText) {
        this.defaultText = defaultText;
    }

    /** A canonical name; the default text stands in for a null or empty text. */
    public YName canonicalName(YLanguage language, YRichText text) {
        // Null and empty texts both get the default, so the name never carries an empty text from
        // the caller.
        if (text == null || text.isEmpty()) {
            text = new YRichText(defaultText);
        }
        // The type is always canonical.
        return new YName(language, text, YName.TYPE_CANONICAL);
    }
}
