/*
 * Converts between YLanguage constants and the strings that users and locales supply.
 * asLanguageInfo builds a LanguageInfo whose name is localized into a requested locale. byCodeName
 * goes the other way: it matches a free-form code or name against every constant and falls back to
 * a value the caller chooses.
 */
package pl.edu.sybeto.yadda.repowebeditor.model.dict.lang;

import java.util.Locale;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import pl.edu.sybeto.model.bwmeta.y.YLanguage;
import pl.edu.sybeto.yadda.repowebeditor.utils.extractors.LanguageExtractor;

@Component
public class LanguageConverter {

    @Autowired
    private LanguageExtractor languageExtractor;


    @Autowired
    public LanguageConverter(LanguageExtractor languageExtractor) {
        this.languageExtractor = languageExtractor;
    }

    /**
     * The name comes from JDK locale data for the extracted code; if the JDK has no name for that
     * code, getDisplayLanguage returns the code itself.
     */
    public LanguageInfo asLanguageInfo(YLanguage yLanguage, Locale inLocale) {
        String shortCode = yLanguage.getShortCode();
        String code = languageExtractor.extractLanguageCode(yLanguage);
        Locale langLocale = new Locale(code);
        String name = langLocale.getDisplayLanguage(inLocale);
        return new LanguageInfo.Builder()
                .code(code)
                .shortCode(shortCode)
                .name(name)
                .build();
    }

    public YLanguage byCodeName(String code) {
        return byCodeName(code, null);
    }

    /**
     * Null or empty input returns the fallback without a scan. Otherwise the input is lowercased
     * under English rules, and each constant is tried in declaration order: its short,
     * bibliographic and terminology codes must match exactly, and its names are matched ignoring
     * case. The first hit wins.
     */
    public YLanguage byCodeName(String code, YLanguage fallback) {
        if (code == null || code.isEmpty()) {
            return fallback;
        }

        code = code.toLowerCase(Locale.ENGLISH);
        for (YLanguage lang : YLanguage.values()) {
            if (code.equals(lang.getShortCode())) {
                return lang;
            }
            if (code.equals(lang.getBibliographicCode())) {
                return lang;
            }
            if (code.equals(lang.getTerminologyCode())) {
                return lang;
            }
            if (isInArrayIgnoreCase(lang.getNames(), code)) {
                return lang;
            }
        }

        return fallback;
    }

    private boolean isInArrayIgnoreCase(String[] names, String code) {
        for (String name : names)
            if (name.equalsIgnoreCase(code)) {
                return true;
            }
        return false;
    }
}
