package pl.edu.sybeto.yadda.repowebeditor.utils.extractors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.model.bwmeta.y.YStructure;

@Component
public class PositionExtractor {

    private final StringCleaner stringCleaner;

    @Autowired
    public PositionExtractor(StringCleaner stringCleaner) {
        this.stringCleaner = stringCleaner;
    }

    /**
     * The position (page range) of the element at its level of the journal hierarchy; "" when it
     * has none.
     */
    public String getPosition(YElement element) {
        // Only the journal hierarchy is read, so an element placed in other hierarchies only gets
        // "".
        YStructure structure = element.getStructure("bwmeta1.hierarchy-class.hierarchy_Journal");
        // A structure can exist without a current level, and that case also gives "".
        if (structure == null || structure.getCurrent() == null) {
            return "";
        }
        return stringCleaner.blankToEmptyString(structure.getCurrent().getPosition());
    }
}
