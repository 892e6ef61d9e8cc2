/*
 * Derives language codes for an element. getLanguagesInfo records a first and a second code and a
 * space-separated, upper-case list of all usable codes. Each code comes from extractLanguageCode,
 * which falls back from the short code to the terminology code, then the bibliographic code, then
 * the name. getShortCode cleans that code with StringCleaner.
 */
package pl.edu.sybeto.yadda.repowebeditor.utils.extractors;

import com.google.common.base.Joiner;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import pl.edu.sybeto.model.bwmeta.y.AbstractElementInfo;
import pl.edu.sybeto.model.bwmeta.y.YLanguage;
import pl.edu.sybeto.yadda.repowebeditor.model.web.details.LanguagesInfo;

@Component
public class LanguageExtractor {
    
    protected final static Joiner JOINER = Joiner.on(" ").skipNulls();
    
    @Autowired
    private StringCleaner stringCleaner;
    
    @Autowired
    public LanguageExtractor(StringCleaner stringCleaner) {
        this.stringCleaner = stringCleaner;
    }
    
    public LanguagesInfo getLanguagesInfo(AbstractElementInfo<?> abstractElementInfo) {
        LanguagesInfo languagesInfo = new LanguagesInfo();
        
        List<YLanguage> languages = abstractElementInfo.getLanguages();
        // Upper-cased with Locale.ENGLISH, so "it" becomes "IT" whatever the default locale is.
        List<String> upperCaseLangCodes = new ArrayList<>(languages.size());
        for (YLanguage lang : languages) {
            String shortCode = getShortCode(lang);
            if (StringUtils.isNotEmpty(shortCode)) {
                upperCaseLangCodes.add(shortCode.toUpperCase(Locale.ENGLISH));
                // The first non-empty code fills the first slot, and every later code overwrites
                // the second. For codes pl, en and de, the second code ends as de while the joined
                // list is "PL EN DE". The stored first and second codes keep their original case.
                if (firstLanguageCodeIsNotSetYet(languagesInfo)) {
                    languagesInfo.setFirstLanguageCode(shortCode);
                } else {
                    languagesInfo.setSecondLanguageCode(shortCode);
                }
            }
        }

        languagesInfo.setJoinedLanguagesCodes(JOINER.join(upperCaseLangCodes));
        
        return languagesInfo;
    }

    private boolean firstLanguageCodeIsNotSetYet(LanguagesInfo languagesInfo) {
        return StringUtils.isBlank(languagesInfo.getFirstLanguageCode());
    }
    
    /**
     * Zwraca kod języka.
     */
    public String getShortCode(YLanguage language) {
        String code = extractLanguageCode(language);
        return stringCleaner.blankToEmptyString(code);
    }
    
    /**
     * Each fallback is tried only while the code found so far is empty. The getters must not
     * return null, since isEmpty is called on each result. If all four are empty, the result is
     * empty.
     */
    public String extractLanguageCode(YLanguage yLanguage) {
        String code = yLanguage.getShortCode();
        if (code.isEmpty() ) {
            code = yLanguage.getTerminologyCode();
        }
        if (code.isEmpty() ) {
            code = yLanguage.getBibliographicCode();
        } 
        if (code.isEmpty() ) {
            code = yLanguage.getName();
        }
        return code;
    }

}
