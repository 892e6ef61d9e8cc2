/*
 * Collects the affiliation names that may belong to one contributor by merging three sources into
 * a single set. The first source is the affiliations the contributor references by id within the
 * enclosing element, the second is the contributor's own contact-location attributes, and the
 * third is the enclosing element's baztech.autor.adress attributes. Each source yields a HashSet
 * of non-blank strings and the public method unions them, so a name found in two sources appears
 * once and no order is kept. The third source does not depend on the contributor, so every
 * contributor of the same element receives those addresses.
 */
package pl.edu.sybeto.yadda.repowebeditor.utils.extractors;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Component;

import pl.edu.sybeto.model.bwmeta.y.AbstractElementInfo;
import pl.edu.sybeto.model.bwmeta.y.YAffiliation;
import pl.edu.sybeto.model.bwmeta.y.YAttribute;
import pl.edu.sybeto.model.bwmeta.y.YContributor;

@Component
public class AffiliationExtractor {
    
    /**
     * Zwraca wszystkie potencjalne afiliacje dla autora. Nie jest podawane rozróżniene na afiliacje z rekordu YParent
     * i z rekordu YStream. 
     * @param contributor element YContributor, który autor
     * @param abstractElementInfo element YParent albo YStream, zawierający autora i autorów
     */
    public Set<String> getAffiliationNamesFor(YContributor contributor, AbstractElementInfo<?> abstractElementInfo) {
        // Blank names are filtered inside each helper, so this union only merges and deduplicates.
        Set<String> affNames = new HashSet<>();
        
        Set<String> affRefs = getAffiliationNamesFromRefs(contributor, abstractElementInfo);
        affNames.addAll(affRefs);
        
        Set<String> affContact = getAffiliationNamesFromContactLocation(contributor);
        affNames.addAll(affContact);
        
        Set<String> mainAddress = getAffiliationNamesFromMainAuthorAddresses(abstractElementInfo);
        affNames.addAll(mainAddress);
        
        return affNames;
    }

    /**
     * Resolves each reference through the enclosing element; a reference with no matching
     * affiliation, or one whose simple text is blank, is skipped rather than failing.
     */
    private Set<String> getAffiliationNamesFromRefs(YContributor contributor, AbstractElementInfo<?> abstractElementInfo) {
        Set<String> affNames = new HashSet<>();
        
        List<String> affRefs = contributor.getAffiliationRefs();
        for (String ref: affRefs) {
            YAffiliation yAffiliation = abstractElementInfo.getAffiliation(ref);
            if (yAffiliation != null) {
                String name = yAffiliation.getSimpleText();
                if (StringUtils.isNotBlank(name)) {
                    affNames.add(name);
                }
            }
        }
        
        return affNames;
    }

    private Set<String> getAffiliationNamesFromContactLocation(YContributor contributor) {
        List<YAttribute> attributes = contributor.getAttributes("contact-location");
        return getAffiliationsNamesFromAttributes(attributes);
    }
    
    private Set<String> getAffiliationNamesFromMainAuthorAddresses(AbstractElementInfo<?> abstractElementInfo) {
        List<YAttribute> attributes = abstractElementInfo.getAttributes("baztech.autor.adress");
        return getAffiliationsNamesFromAttributes(attributes);
    }
    
    /**
     * Shared by both attribute-based sources; keeps only values that are not null, empty or
     * whitespace, so a value of "  " is dropped while "Dept A" is kept.
     */
    private Set<String> getAffiliationsNamesFromAttributes(List<YAttribute> attributes) {
        Set<String> affNames = new HashSet<>();
        for (YAttribute attribute: attributes) {
            String name = attribute.getValue();
            if (StringUtils.isNotBlank(name)) {
                affNames.add(name);
            }
        }
        return affNames;
    }
}
