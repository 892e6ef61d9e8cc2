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
        if (name != null && lang != null && lang.equals(name.getLang())) {
            return name.getText();
        }
        return descriptable.getDefaultName() != null ? descriptable.getDefaultName().getText() : getLocalizedText(descriptable.getNameSet(), lang);
    }
}
