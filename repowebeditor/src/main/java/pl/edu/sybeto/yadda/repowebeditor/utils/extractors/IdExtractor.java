/*
 * Looks up identifiers related to an element. One lookup returns the external id of the ancestor
 * at a given hierarchy level, with the journal level as a shortcut. The other returns the target
 * of the first relation of the previous-title or next-title type. Each lookup returns an empty
 * string when nothing matches; otherwise the found value is passed through
 * StringCleaner.blankToEmptyString.
 */
package pl.edu.sybeto.yadda.repowebeditor.utils.extractors;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import pl.edu.sybeto.model.bwmeta.y.AbstractElementInfo;
import pl.edu.sybeto.model.bwmeta.y.YRelation;
import pl.edu.sybeto.yadda.client.model.Ancestor;
import pl.edu.sybeto.yadda.client.model.Ancestors;

@Component
public class IdExtractor {
    
    @Autowired
    private StringCleaner stringCleaner;
    
    @Autowired
    public IdExtractor(StringCleaner stringCleaner) {
        this.stringCleaner = stringCleaner;
    }

    public String getJournalId(Ancestors ancestors) {
        return getAncestorId(ancestors, "bwmeta1.level.hierarchy_Journal_Journal");
    }
    
    public String getAncestorId(Ancestors ancestors, String levelId) {
        String id = _getAncestorId(ancestors, levelId);
        return stringCleaner.blankToEmptyString(id);
    }
    
    /**
     * A missing ancestor gives an empty string here instead of failing, and the public method then
     * cleans the result like any other value.
     */
    private String _getAncestorId(Ancestors ancestors, String levelId) {
        Ancestor ancestor = ancestors.getAncestorAtLevel(levelId);
        if (ancestor == null) {
            return "";
        }
        return ancestor.getExtid();
    }
    
    public String getPreviousTitleElementId(AbstractElementInfo<?> abstractElement) {
        return _getCleanedTitleElementId(abstractElement, CS.PREVIOUS_TITLE_RELATION_TYPE);
    }
    
    private String _getCleanedTitleElementId(AbstractElementInfo<?> abstractElement, String relationType) {
        String id = _getTitleElementId(abstractElement, relationType);
        return stringCleaner.blankToEmptyString(id);
    }
    
    /**
     * Only the first relation of the requested type counts; later ones are ignored. The relation
     * list must be non-null for the loop, and an element without such a relation yields an empty
     * string.
     */
    private String _getTitleElementId(AbstractElementInfo<?> abstractElement, String relationType) {
        List<YRelation> relations = abstractElement.getRelations();
        for (YRelation relation: relations) {
            if (relationType.equals(relation.getType())) {
                return relation.getTarget().getValue();
            }
        }
        return "";
    }

    public String getNextTitleElementId(AbstractElementInfo<?> abstractElement) {
        return _getCleanedTitleElementId(abstractElement, CS.NEXT_TITLE_RELATION_TYPE);
    }
    
    /**
     * Relation type names for title continuations: "continuate" points to the previous title and
     * "continuated-by" to the next.
     */
    private static class CS {
        
        public static final String PREVIOUS_TITLE_RELATION_TYPE = "continuate";
        public static final String NEXT_TITLE_RELATION_TYPE = "continuated-by";
    }
}
