/*
 * Serves language code-to-name maps for Polish and English from two maps computed once in the
 * constructor, so each request only picks one. The requested locale is resolved to a YLanguage
 * through LanguagesInfoFactory. Polish selects the Polish map; every other result, including no
 * match, selects the English map.
 */
package pl.edu.sybeto.yadda.repowebeditor.model.dict.lang;

import com.google.common.collect.Maps;

import java.util.Locale;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import pl.edu.sybeto.model.bwmeta.y.YLanguage;

@Component
public class PredefinedLanguagesInfoFactory {

    @Autowired
    private LanguagesInfoFactory languagesInfoFactory;

    private final Map<String, String> langsInPL;
    private final Map<String, String> langsInEN;


    @Autowired
    public PredefinedLanguagesInfoFactory(LanguagesInfoFactory languagesInfoFactory) {
        this.languagesInfoFactory = languagesInfoFactory;
        this.langsInPL = languagesInfoFactory.getAllLangsAsCodeNameMap(new Locale("pl"));
        this.langsInEN = languagesInfoFactory.getAllLangsAsCodeNameMap(new Locale("en"));
    }

    public Map<String, String> getAllLangsAsCodeNameMap(Locale inLocale) {
        Map<String, String> codeNameMap = _getAllLangsAsCodeNameMap(inLocale);
        // A fresh copy is returned so callers can edit it without altering the cached map shared
        // by later requests.
        return Maps.newLinkedHashMap(codeNameMap);
    }

    private Map<String, String> _getAllLangsAsCodeNameMap(Locale inLocale) {
        YLanguage localeLanguage = languagesInfoFactory.getLocaleLanguage(inLocale);
        if (localeLanguage == null) {
            return langsInEN;
        } else {
            switch (localeLanguage) {
                case English:
                    return langsInEN;
                case Polish:
                    return langsInPL;
                default:
                    return langsInEN;
            }
        }
    }
}
