/*
 * Selects an element's descriptions by type and returns either their plain text or LocalizedString
 * pairs. Each pair holds a language code and the rich text serialized as XML without namespaces.
 * Notes and abstracts are the two shortcuts. Both filters keep list order and return an empty list
 * when the element has no description list. Language codes come from LanguageExtractor, which is
 * injected both through the constructor and by field annotation.
 */
package pl.edu.sybeto.yadda.repowebeditor.utils.extractors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import pl.edu.sybeto.model.bwmeta.utils.YRTHelper;
import pl.edu.sybeto.model.bwmeta.y.AbstractNDA;
import pl.edu.sybeto.model.bwmeta.y.YDescription;
import pl.edu.sybeto.model.bwmeta.y.YLanguage;
import pl.edu.sybeto.yadda.repowebeditor.model.web.details.LocalizedString;

@Component
public class DescriptionExtractor {

	@Autowired
    private LanguageExtractor languageExtractor;
    
    @Autowired
    public DescriptionExtractor(LanguageExtractor languageExtractor) {
        this.languageExtractor = languageExtractor;
    }

    public List<String> getNotes(AbstractNDA<?> abstractNDA) {
        return getDescription(abstractNDA, "note");
    }

    public List<LocalizedString> getLocalizedAbstract(AbstractNDA<?> abstractNDA) {
        return getLocalizedDescription(abstractNDA, "abstract");
    }
    
    /**
     * The type must be non-null, and matching is exact and case-sensitive, so a description typed
     * "Abstract" is not returned for "abstract". A null description list yields
     * Collections.emptyList, which cannot be modified. A present list yields a new mutable list,
     * which may be empty.
     */
    public List<String> getDescription(AbstractNDA<?> abstractNDA, String type) {
        List<YDescription> descriptions = abstractNDA.getDescriptions();
        if (descriptions != null) {
            List<String> desc = new ArrayList<>();
            for (YDescription description : descriptions) {
                if (type.equals(description.getType())) {
                    desc.add(description.getText());
                }
            }
            return desc;
        }
        
        return Collections.emptyList();
    }

    public List<LocalizedString> getLocalizedDescription(AbstractNDA<?> abstractNDA, String type) {
        List<YDescription> descriptions = abstractNDA.getDescriptions();
        if (descriptions != null) {
            List<LocalizedString> desc = new ArrayList<>();
            for (YDescription description : descriptions) {
                if (type.equals(description.getType())) {
                    LocalizedString localizedString = convertIntoLocalizedStringFrom(description);
                    desc.add(localizedString);
                }
            }
            return desc;
        }
        
        return Collections.emptyList();
    }
    
    /**
     * Uses extractLanguageCode directly rather than getShortCode, so the language code is not
     * passed through StringCleaner.
     */
    private LocalizedString convertIntoLocalizedStringFrom(YDescription description) {
        return new LocalizedString(getLangCodeFor(description.getLanguage()), 
                YRTHelper.toXmlFragmentWithoutNamespaces(description.getRichText()));
    }

    private String getLangCodeFor(YLanguage language) {
        return languageExtractor.extractLanguageCode(language);
    }

}
