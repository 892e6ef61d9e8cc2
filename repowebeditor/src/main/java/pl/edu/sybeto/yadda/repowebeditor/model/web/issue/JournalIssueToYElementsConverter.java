/*
 * Turns a JournalIssue into YElement records, one per level present, in year, volume, number
 * order. Each element carries a journal hierarchy structure whose single ancestor is the level
 * directly above it. The year element is always built and hangs off the journal. Volume and number
 * elements are added only when that level is defined, and a number attaches to whichever element
 * was added last.
 */
package pl.edu.sybeto.yadda.repowebeditor.model.web.issue;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

import pl.edu.sybeto.model.bwmeta.y.YAncestor;
import pl.edu.sybeto.model.bwmeta.y.YCurrent;
import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.model.bwmeta.y.YName;
import pl.edu.sybeto.model.bwmeta.y.YStructure;

@Component
public class JournalIssueToYElementsConverter {

    public List<YElement> buildYElements(JournalIssue journalIssue) {
        List<YElement> elementList = new ArrayList<YElement>();

        // Built unconditionally, with the journal id as parent and an empty parent name.
        YElement yearElement = buildElement(journalIssue.getYear(), "bwmeta1.level.hierarchy_Journal_Year", journalIssue.getJournalId(), "bwmeta1.level.hierarchy_Journal_Journal", "");
        elementList.add(yearElement);

        if (journalIssue.getVolume().isDefined()) {
            YElement volumeElement = buildElement(journalIssue.getVolume(), "bwmeta1.level.hierarchy_Journal_Volume", yearElement.getId(), "bwmeta1.level.hierarchy_Journal_Year", journalIssue.getYear().getName());
            elementList.add(volumeElement);
        }

        if (journalIssue.getNumber().isDefined()) {
            // The parent is the last element in the list, which is the volume when one exists and
            // otherwise the year. A year-and-number issue therefore links its number straight to
            // the year element. The parent's level is read back from its structure, so it matches
            // the level string set when that element was built.
            YElement parentElement = elementList.get(elementList.size() - 1);
            String parentId = parentElement.getId();
            String parentName = parentElement.getDefaultName().getText();
            String parentLevel = parentElement.getStructure("bwmeta1.hierarchy-class.hierarchy_Journal").getCurrent().getLevel();
            YElement numberElement = buildElement(journalIssue.getNumber(), "bwmeta1.level.hierarchy_Journal_Number", parentId, parentLevel,
                    parentName);
            elementList.add(numberElement);
        }

        return elementList;
    }

    /**
     * Creates an element whose id and single name come from the level. It has one structure in the
     * journal hierarchy class that marks its own level and lists exactly one ancestor, built from
     * the given parent level, id and name.
     */
    private YElement buildElement(HierarchyLevel hierarchyLevel, final String elementLevel, String parentId, String parentLevel,
                                  String parentName) {
        final String elementId = hierarchyLevel.getId();
        final String name = hierarchyLevel.getName();

        YElement element = new YElement(elementId);
        element.setNames(Lists.newArrayList(new YName(name)));

        YStructure yStructure = new YStructure("bwmeta1.hierarchy-class.hierarchy_Journal");
        yStructure.setCurrent(new YCurrent(elementLevel));

        YAncestor parent = new YAncestor(parentLevel, parentId);
        parent.addName(new YName(parentName));
        yStructure.addAncestor(parent);

        element.setStructures(Lists.newArrayList(yStructure));

        return element;
    }

}
