package pl.edu.sybeto.yadda.ui.preferences;

import java.util.Locale;
import java.util.Set;

import pl.edu.sybeto.yadda.repo.model.Descriptable;
import pl.edu.sybeto.yadda.repo.model.ILangTextObject;

/**
 * Bean form of {@link PrefUtils} for injection into handlers; also picks the text of a
 * multilingual set in a given language.
 */
public class PrefUtilsBean {

    public String getLocalizedLabel(String key) {
        return PrefUtils.getLocalizedMessage(key);
    }

    public String getLocalizedLabel(String key, Locale locale) {
        // A null locale means the locale of the current view.
        return PrefUtils.getLocalizedMessage(key, locale != null ? locale : PrefUtils.currentLocale());
    }

    /**
     * @return the text in the given language, else the first text of the set, else null
     */
    public String getLocalizedText(Set<? extends ILangTextObject> texts, String lang) {
        ILangTextObject t = getLocalizedLangTextObject(texts, lang);
        return t == null ? null : t.getText();
    }

    /**
     * @return the object in the given language, else the first of the set, else null
     */
    public ILangTextObject getLocalizedLangTextObject(Set<? extends ILangTextObject> texts, String lang) {
        // A null lang never matches, so the first element is returned. Which element comes first
        // follows the set's iteration order, and that order is not fixed for an unordered set.
        ILangTextObject first = null;
        if (texts == null) {
            return null;
        }
        for (ILangTextObject t : texts) {
            if (lang != null && lang.equals(t.getLang())) {
                return t;
            }
            if (first == null) {
                first = t;
            }
        }
        return first;
    }

    /**
     * @return the name in the given language, else the default name, else null
     */
    public String getLocalizedName(Descriptable descriptable, String lang) {
        if (descriptable == null) {
            return null;
        }
        ILangTextObject name = getLocalizedLangTextObject(descriptable.getNameSet(), lang);
        // The name is taken here only when it really is in the requested language. A fallback
        // match is skipped because the default name is preferred over an arbitrary first one.
        if (name != null && lang != null && lang.equals(name.getLang())) {
            return name.getText();
        }
        return descriptable.getDefaultName() != null ? descriptable.getDefaultName().getText() : getLocalizedText(descriptable.getNameSet(), lang);
    }

    /**
     * @return the resource path of the given one in the locale's language ("help/a.html" gives
     *         "help/a_pl.html" for Polish) when the class path holds it, else the path unchanged
     */
    public String getLocalizedURL(String path, Locale locale) {
        if (path == null || locale == null) {
            return path;
        }
        // A dot counts only when it comes after the last slash. So "a.b/readme" has no extension
        // and becomes "a.b/readme_pl".
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        String localized = dot > slash ? path.substring(0, dot) + "_" + locale.getLanguage() + path.substring(dot)
                : path + "_" + locale.getLanguage();
        // Class loader resource names have no leading slash; the returned path keeps it.
        String resource = localized.startsWith("/") ? localized.substring(1) : localized;
        return getClass().getClassLoader().getResource(resource) != null ? localized : path;
    }
}
