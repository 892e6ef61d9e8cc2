/*
 * Builds the language lists shown to users from the languages supplied by the YLanguagesFactory
 * bean qualified as predefinedYLanguagesFactory. Placeholder constants such as Uncoded and
 * Multiple are dropped, and the rest are converted and sorted. The result can be flattened into a
 * code-to-name map that starts with an empty-key entry. It also maps a Locale back to a YLanguage
 * through its English display name.
 */
package pl.edu.sybeto.yadda.repowebeditor.model.dict.lang;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

import pl.edu.sybeto.model.bwmeta.y.YLanguage;

@Component
public class LanguagesInfoFactory {

    private LanguageConverter languageConverter;
    private YLanguagesFactory yLanguagesFactory;

    @Autowired
    public LanguagesInfoFactory(LanguageConverter languageConverter,
                                @Qualifier("predefinedYLanguagesFactory") YLanguagesFactory yLanguagesFactory) {
        this.languageConverter = languageConverter;
        this.yLanguagesFactory = yLanguagesFactory;
    }

    public List<LanguageInfo> getAllDefinedLanguages(Locale inLocale) {
        List<LanguageInfo> infos = new ArrayList<>();
        for (YLanguage yLanguage : yLanguagesFactory.getYLanguages()) {
            if (isRealLanguage(yLanguage)) {
                infos.add(languageConverter.asLanguageInfo(yLanguage, inLocale));
            }
        }
        // Sorting uses LanguageInfo ordering, so entries follow their names as localized for
        // inLocale.
        Collections.sort(infos);
        return infos;
    }

    public Map<String, String> getAllLangsAsCodeNameMap(Locale inLocale) {
        List<LanguageInfo> infos = getAllDefinedLanguages(inLocale);
        return convertLangsIntoCodeNameMap(infos);
    }

    public Map<String, String> convertLangsIntoCodeNameMap(List<LanguageInfo> langs) {
        Map<String, String> codeNameMap = new LinkedHashMap<>();
        // The empty key mapped to dashes stays first because LinkedHashMap keeps insertion order;
        // later entries follow the sorted list.
        codeNameMap.put(CS.EMPTY, CS.DASHES);
        for (LanguageInfo info : langs) {
            codeNameMap.put(info.getCode(), info.getName());
        }
        return codeNameMap;
    }

    public YLanguage getLocaleLanguage(Locale locale) {
        return getLocaleLanguage(locale, null);
    }

    /**
     * For example, Locale "pl" yields "Polish", which byCodeName compares against codes and names.
     * A locale with no language gives an empty string and so returns the fallback.
     */
    public YLanguage getLocaleLanguage(Locale locale, YLanguage fallback) {
        String displayedLanguage = locale.getDisplayLanguage(Locale.ENGLISH);
        return languageConverter.byCodeName(displayedLanguage, fallback);
    }

    private boolean isRealLanguage(YLanguage yLanguage) {
        return !isNotRealLanguage(yLanguage);
    }

    private boolean isNotRealLanguage(YLanguage yLanguage) {
        return CS.NOT_REAL_LANGUAGES.contains(yLanguage);
    }

    private static class CS {
        public static final List<YLanguage> NOT_REAL_LANGUAGES = Arrays.asList(YLanguage.Uncoded, YLanguage.Multiple, YLanguage.Undetermined, YLanguage.NoLinguisticContent);
        public static final String DASHES = "---";
        public static final String EMPTY = "";
    }
}
