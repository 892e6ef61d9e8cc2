/*
 * Rebuilds a JournalIssue from an element's ancestors in the journal hierarchy, putting each
 * ancestor into the year, volume, number or journal slot according to its level id.
 */
package pl.edu.sybeto.yadda.repowebeditor.model.web.issue;

import java.util.List;

import org.springframework.stereotype.Component;

import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.yadda.client.model.Ancestor;
import pl.edu.sybeto.yadda.model.ElementAncestors;

@Component
public class YElementToJournalIssueConverter {

    /**
     * Starts from the no-arg constructor so the level objects exist and can be filled in place.
     * Ancestors at other levels are ignored, and when two ancestors share a level, the later one
     * wins. Levels missing from the list stay empty, and the issue type and approval flag are left
     * unset.
     */
    public JournalIssue convertToJournalIssue(final ElementAncestors<YElement> bottomElement) {
        List<Ancestor> ancestors = bottomElement.getAncestors().getAncestorsOfHierarchy("bwmeta1.hierarchy-class.hierarchy_Journal");

        JournalIssue journalIssue = new JournalIssue();

        for (Ancestor ancestor : ancestors) {
            String extid = ancestor.getExtid();
            String levelExtid = ancestor.getLevelExtid();
            String name = ancestor.getDefaultNameText();
            if ("bwmeta1.level.hierarchy_Journal_Number".equals(levelExtid)) {
                journalIssue.getNumber().setId(extid);
                journalIssue.getNumber().setName(name);
            } else if ("bwmeta1.level.hierarchy_Journal_Volume".equals(levelExtid)) {
                journalIssue.getVolume().setId(extid);
                journalIssue.getVolume().setName(name);
            } else if ("bwmeta1.level.hierarchy_Journal_Year".equals(levelExtid)) {
                journalIssue.getYear().setId(extid);
                journalIssue.getYear().setName(name);
            } else if ("bwmeta1.level.hierarchy_Journal_Journal".equals(levelExtid)) {
                journalIssue.setJournalId(extid);
            }
        }

        return journalIssue;
    }

}
