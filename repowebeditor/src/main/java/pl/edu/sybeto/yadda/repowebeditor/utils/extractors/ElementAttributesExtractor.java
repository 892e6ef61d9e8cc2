/*
 * Reads named single-value attributes from any AbstractA, with each getter fixing one attribute
 * key for journal, institution, licence, conference or document-type data. All getters go through
 * getAttributeFrom. That method takes the element's one simple value for the key and passes it
 * through StringCleaner.blankToEmptyString, so callers always receive the cleaned value rather
 * than the raw one.
 */
package pl.edu.sybeto.yadda.repowebeditor.utils.extractors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import pl.edu.sybeto.model.bwmeta.y.AbstractA;

@Component
public class ElementAttributesExtractor {
    
    /**
     * Set by field injection and again by the constructor, so the extractor can also be built
     * directly with a StringCleaner.
     */
    @Autowired
    private StringCleaner stringCleaner;
    
    @Autowired
    public ElementAttributesExtractor(StringCleaner stringCleaner) {
        this.stringCleaner = stringCleaner;
    }

    public String getBibliographicalDescription(AbstractA<?> abstractA) {
        return getAttributeFrom(abstractA, "bibliographical.description");
    }

    public String getJournalFrequencyFrom(AbstractA<?> abstractA) {
        return getAttributeFrom(abstractA, "journal.frequency");
    }

    public String getJournalWWW(AbstractA<?> abstractA) {
        return getAttributeFrom(abstractA, "journal.www");
    }
    
    public String getJournalContentUrl(AbstractA<?> abstractA) {
        return getAttributeFrom(abstractA, "journal.contents.url");
    }
    
    public String getJournalFullContentsLocalAvailability(AbstractA<?> abstractA) {
        return getAttributeFrom(abstractA, "journal.fulltexts.available.locally");
    }
    
    public String getInstitutionWWW(AbstractA<?> abstractA) {
        return getAttributeFrom(abstractA, "institution.www");
    }

    public String getInstitutionEmail(AbstractA<?> abstractA) {
        return getAttributeFrom(abstractA, "institution.email");
    }
    
    public String getLicense(AbstractA<?> abstractA) {
        return getAttributeFrom(abstractA, "licence-text");
    }
    
    public String getConferenceTitle(AbstractA<?> abstractA) {
        return getAttributeFrom(abstractA, "conference.title");
    }
    
    public String getDocumentType(AbstractA<?> abstractA) {
        return getAttributeFrom(abstractA, "psjc.paper-type");
    }
    
    /**
     * Public so callers can read keys that have no dedicated getter. The key must match the
     * attribute name exactly; for example, getLicense looks up licence-text.
     */
    public String getAttributeFrom(AbstractA<?> abstractA, String key) {
        String value = abstractA.getOneAttributeSimpleValue(key);
        return stringCleaner.blankToEmptyString(value);
    }
}
