/*
 * Builds view objects from an element's contributors: the editorial office's contact data, and the
 * list of persons with a given role (authors by default). For each matching person,
 * AffiliationExtractor supplies the candidate affiliation names and NameExtractor supplies the
 * name parts. The person is marked as corresponding author when the author-correspondence
 * attribute names one of those affiliations. The injected extractors are the only state.
 */
package pl.edu.sybeto.yadda.repowebeditor.utils.extractors;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import pl.edu.sybeto.model.bwmeta.y.AbstractElementInfo;
import pl.edu.sybeto.model.bwmeta.y.YAttribute;
import pl.edu.sybeto.model.bwmeta.y.YContributor;
import pl.edu.sybeto.yadda.repowebeditor.model.web.details.EditorialOfficeInfo;
import pl.edu.sybeto.yadda.repowebeditor.model.web.details.PersonInfo;

@Component
public class ContributorInfoExtractor {
    
    private ElementAttributesExtractor elementAttributesExtractor;
    private NameExtractor nameExtractor;
    private AffiliationExtractor affiliationExtractor;
    
    @Autowired
    public ContributorInfoExtractor(ElementAttributesExtractor elementAttributesExtractor,
            NameExtractor nameExtractor, AffiliationExtractor affiliationExtractor) {
        this.elementAttributesExtractor = elementAttributesExtractor;
        this.nameExtractor = nameExtractor;
        this.affiliationExtractor = affiliationExtractor;
    }

    /**
     * Returns data for the first contributor that is an institution with role editorial-office and
     * carries an institution attribute; email and www are read from that attribute's own nested
     * attributes. A matching contributor without the attribute is skipped and the search
     * continues. Returns null when the contributor list is null or nothing matches.
     */
    public EditorialOfficeInfo getEditorialOfficeInfo(AbstractElementInfo<?> abstractElementInfo) {
        List<YContributor> contributors = abstractElementInfo.getContributors();
        if (contributors != null) {
            for (YContributor contributor : contributors) {
                if (contributor.isInstitution() && "editorial-office".equals(contributor.getRole())) {
                    YAttribute institution = contributor.getOneAttribute("institution");
                    if (institution != null) {
                        String email = elementAttributesExtractor.getInstitutionEmail(institution);
                        String www = elementAttributesExtractor.getInstitutionWWW(institution);
                        return new EditorialOfficeInfo(email, www);
                    }
                }
            }
        }
        
        return null;
    }
    
    public List<PersonInfo> getAuthors(AbstractElementInfo<?> abstractElementInfo) {
        return getPersonsInfo(abstractElementInfo, "author");
    }

    /**
     * Unlike getEditorialOfficeInfo, this does not guard against a null contributor list, and
     * personRole must be non-null because equals is called on it. Keeps persons whose role equals
     * personRole exactly, in list order.
     */
    public List<PersonInfo> getPersonsInfo(AbstractElementInfo<?> abstractElementInfo, String personRole) {
        List<PersonInfo> persons = new ArrayList<>();
        for (YContributor contributor : abstractElementInfo.getContributors()) {
            if (personRole.equals(contributor.getRole()) && contributor.isPerson()) {
                Set<String> affiliationNames = affiliationExtractor.getAffiliationNamesFor(contributor, abstractElementInfo);
                PersonInfo personInfo = transformToPersonInfo(contributor, affiliationNames);
                persons.add(personInfo);
            }
        }
        return persons;
    }
    
    private PersonInfo transformToPersonInfo(YContributor personContributor, Set<String> affiliationNames) {
        String canonical = nameExtractor.getCanonicalName(personContributor);
        String forenames = nameExtractor.getForenames(personContributor);
        String surname = nameExtractor.getSurname(personContributor);
        String email = personContributor.getOneAttributeSimpleValue("contact.email");
        // The helper returns a primitive, so the Boolean passed to the builder is never null.
        Boolean isCorrespondenceAuthor = isCorrespondenceAuthor(personContributor, affiliationNames);
        
        PersonInfo personInfo = new PersonInfo.Builder(canonical)
            .forenames(forenames)
            .surname(surname)
            .affiliationNames(affiliationNames)
            .email(email)
            .correspondingAuthor(isCorrespondenceAuthor)
            .build();
            
        return personInfo;
    }
    
    /**
     * True only when the attribute is non-blank and exactly equals one of the collected names. For
     * example, the value "Dept A" with names {"Dept A"} gives true, while with names {"dept a"} it
     * gives false because the match is case-sensitive.
     */
    private boolean isCorrespondenceAuthor(YContributor personContributor, Set<String> affiliationNames) {
        String correspondeceAff = personContributor.getOneAttributeSimpleValue("author-correspondence");
        return StringUtils.isNotBlank(correspondeceAff) && affiliationNames.contains(correspondeceAff);
    }
}
