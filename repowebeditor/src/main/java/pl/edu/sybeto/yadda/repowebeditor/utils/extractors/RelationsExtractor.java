/*
 * Builds the list of references of a metadata element by scanning its relations and keeping those
 * of the reference type, in their stored order. The id and text of each entry go through the
 * injected cleaner, so blank values become empty strings.
 */
package pl.edu.sybeto.yadda.repowebeditor.utils.extractors;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import pl.edu.sybeto.model.bwmeta.y.AbstractElementInfo;
import pl.edu.sybeto.model.bwmeta.y.YRelation;
import pl.edu.sybeto.yadda.repowebeditor.model.web.details.ReferenceInfo;

@Component
public class RelationsExtractor {

    /**
     * Compared with equals against each relation's type, so the match is exact and case-sensitive.
     */
    public static final String REFERENCE_RELATION_TYPE = "reference-to";
    public static final String REFERENCE_TEXT_ATTRIBUTE = "reference-text";

    private final StringCleaner stringCleaner;

    @Autowired
    public RelationsExtractor(StringCleaner stringCleaner) {
        this.stringCleaner = stringCleaner;
    }

    /**
     * The bibliography of the element, in order: one entry per "reference-to" relation, with the
     * id of the referenced element ("" when none) and the reference text.
     */
    public List<ReferenceInfo> getReferencesInfo(AbstractElementInfo<?> elementInfo) {
        List<ReferenceInfo> references = new ArrayList<ReferenceInfo>();
        for (YRelation relation : elementInfo.getRelations()) {
            if (REFERENCE_RELATION_TYPE.equals(relation.getType())) {
                // A relation with no target still yields an entry, with id "", so references that
                // carry only text are kept.
                String id = relation.getTarget() == null ? "" : stringCleaner.blankToEmptyString(relation.getTarget().getValue());
                String text = stringCleaner.blankToEmptyString(relation.getOneAttributeSimpleValue(REFERENCE_TEXT_ATTRIBUTE));
                references.add(new ReferenceInfo(id, text));
            }
        }
        return references;
    }
}
