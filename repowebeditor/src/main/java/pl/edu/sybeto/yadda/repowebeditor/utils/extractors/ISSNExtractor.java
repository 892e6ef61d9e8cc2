/*
 * Reads an element's identifier of class bwmeta1.id-class.ISSN and returns it after passing it
 * through StringCleaner.blankToEmptyString.
 */
package pl.edu.sybeto.yadda.repowebeditor.utils.extractors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import pl.edu.sybeto.model.bwmeta.y.AbstractElementInfo;

@Component
public class ISSNExtractor {
    
    @Autowired
    private StringCleaner stringCleaner;
    
    @Autowired
    public ISSNExtractor(StringCleaner stringCleaner) {
        this.stringCleaner = stringCleaner;
    }
    
    public String getISSN(AbstractElementInfo<?> abstractElement) {
        String issn = abstractElement.getId("bwmeta1.id-class.ISSN");
        return stringCleaner.blankToEmptyString(issn);
    }

}
