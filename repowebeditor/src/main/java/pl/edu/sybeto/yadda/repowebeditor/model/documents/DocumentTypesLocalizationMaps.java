/*
 * Holds document type display names per language short code, plus a default set, and turns the
 * chosen set into a map keyed by each type's short name. A lookup for a language without its own
 * entry falls back to the default names.
 */
package pl.edu.sybeto.yadda.repowebeditor.model.documents;

import com.google.common.base.Preconditions;
import com.google.common.collect.Maps;

import java.util.Map;

import pl.edu.sybeto.yadda.bwmeta.y.constants.attributes.PSJCSpecificAtributeTypes.DocumentType;

public class DocumentTypesLocalizationMaps {

    private Map<String, Map<DocumentType, String>> langShortTypei18nNameMap;
    private Map<DocumentType, String> defaultMap;

    /**
     * Both maps are required; a null one fails at construction with a NullPointerException rather
     * than on the first lookup.
     */
    public DocumentTypesLocalizationMaps(Map<String, Map<DocumentType, String>> langShortTypei18nNameMap,
                                         Map<DocumentType, String> defaultMap) {
        Preconditions.checkNotNull(defaultMap, "defaultMap can't be null");
        Preconditions.checkNotNull(langShortTypei18nNameMap, "langShortTypei18nNameMap can't be null");
        this.langShortTypei18nNameMap = langShortTypei18nNameMap;
        this.defaultMap = defaultMap;
    }

    public boolean containsDefFor(String langsShortCode) {
        return langShortTypei18nNameMap.containsKey(langsShortCode);
    }

    public Map<String, String> getTypesShortLocalizedNamesMapFor(String langsShortCode) {
        if (containsDefFor(langsShortCode)) {
            Map<DocumentType, String> typesI18nNamesMap = langShortTypei18nNameMap.get(langsShortCode);
            return convertIntoShortName(typesI18nNamesMap);
        }
        return convertIntoShortName(defaultMap);
    }

    /**
     * Each call builds a new LinkedHashMap in the source map's iteration order. If two types share
     * a short name, the later value replaces the earlier one but keeps the first position.
     */
    private Map<String, String> convertIntoShortName(Map<DocumentType, String> typesI18nNamesMap) {
        Map<String, String> typesShortI18nNamesMap = Maps.newLinkedHashMap();
        for (Map.Entry<DocumentType, String> entry : typesI18nNamesMap.entrySet()) {
            typesShortI18nNamesMap.put(entry.getKey().getShortName(), entry.getValue());
        }
        return typesShortI18nNamesMap;
    }
}
