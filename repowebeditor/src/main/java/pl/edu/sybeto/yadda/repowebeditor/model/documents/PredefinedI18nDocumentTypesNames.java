/*
 * Provides document type names localized for a Locale, keyed by type short name. The English and
 * Polish maps are fetched once from DocumentTypesLocalizationMaps at construction, and each falls
 * back to the default names if that language has no entry. Later calls resolve the locale through
 * LanguagesInfoFactory and pick one map, using English for anything not Polish, including no
 * match.
 */
package pl.edu.sybeto.yadda.repowebeditor.model.documents;

import com.google.common.collect.Maps;

import java.util.Locale;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import pl.edu.sybeto.model.bwmeta.y.YLanguage;
import pl.edu.sybeto.yadda.repowebeditor.model.dict.lang.LanguagesInfoFactory;

@Component
public class PredefinedI18nDocumentTypesNames {

    private DocumentTypesLocalizationMaps typesLocalizationMaps;

    private LanguagesInfoFactory languagesInfoFactory;

    private final Map<String, String> namesInPL;
    private final Map<String, String> namesInEN;

    @Autowired
    public PredefinedI18nDocumentTypesNames(DocumentTypesLocalizationMaps typesLocalizationMaps,
                                            LanguagesInfoFactory languagesInfoFactory) {
        this.typesLocalizationMaps = typesLocalizationMaps;
        this.languagesInfoFactory = languagesInfoFactory;
        this.namesInEN = typesLocalizationMaps.getTypesShortLocalizedNamesMapFor("en");
        this.namesInPL = typesLocalizationMaps.getTypesShortLocalizedNamesMapFor("pl");
    }

    public Map<String, String> getDocumentTypesNamesMap(Locale inLocale) {
        Map<String, String> typesNamesMap = _getDocumentTypesNamesMap(inLocale);
        // Copied so the caller cannot change the cached map used by later calls.
        return Maps.newLinkedHashMap(typesNamesMap);
    }

    public String getDocumentTypeName(Locale inLocale, String documentType) {
        Map<String, String> typesNamesMap = _getDocumentTypesNamesMap(inLocale);
        // Reads the cached map directly and returns null for an unknown short name.
        return typesNamesMap.get(documentType);
    }

    private Map<String, String> _getDocumentTypesNamesMap(Locale inLocale) {
        YLanguage localeLanguage = languagesInfoFactory.getLocaleLanguage(inLocale);
        if (localeLanguage == null) {
            return namesInEN;
        } else {
            switch (localeLanguage) {
                case English:
                    return namesInEN;
                case Polish:
                    return namesInPL;
                default:
                    return namesInEN;
            }
        }
    }
}
