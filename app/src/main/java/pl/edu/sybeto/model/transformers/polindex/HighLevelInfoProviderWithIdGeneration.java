package pl.edu.sybeto.model.transformers.polindex;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

import pl.edu.sybeto.model.bwmeta.y.YAncestor;
import pl.edu.sybeto.model.bwmeta.y.YCurrent;
import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.model.bwmeta.y.YExportable;
import pl.edu.sybeto.model.bwmeta.y.YId;
import pl.edu.sybeto.model.bwmeta.y.YName;
import pl.edu.sybeto.model.bwmeta.y.YStructure;
import pl.edu.sybeto.yadda.imports.transformers.nlm.ImportUtils;

/**
 * Gives imported Polindex articles their journal, their place in the journal hierarchy and their
 * ids. The journal, year, volume and number elements are made here, with ids generated from their
 * names, and each one is added to the list of elements to import unless the list holds it.
 */
public class HighLevelInfoProviderWithIdGeneration {

    private static final String HIERARCHY = "bwmeta1.hierarchy-class.hierarchy_Journal";
    private static final String ID_PREFIX = "bwmeta1.element.";

    /**
     * Elements made so far, by id. Asking again for the same journal, year, volume or number gives
     * the same object, even for a different list.
     */
    private final Map<String, YElement> made = new HashMap<String, YElement>();

    /** The journal, its id made from the ISSN, else the eISSN, else the title. */
    public YElement getJournal(String title, String eissn, String issn, List<YExportable> list) {
        // The ISSN wins over the eISSN, and the eISSN over the title. Articles sharing an ISSN
        // therefore share one journal id, whatever title they carry.
        String key = StringUtils.isNotBlank(issn) ? issn : StringUtils.isNotBlank(eissn) ? eissn : title;
        YElement journal = element(ID_PREFIX + "journal-" + ImportUtils.normalizeIdPart(key), title,
                "bwmeta1.level.hierarchy_Journal_Journal", new YStructure(HIERARCHY), list);
        // Each of ISSN and eISSN is added at most once; a journal reused from an earlier call
        // keeps the value it got first.
        if (StringUtils.isNotBlank(issn) && journal.getId("bwmeta1.id-class.ISSN") == null) {
            journal.addId(new YId("bwmeta1.id-class.ISSN", issn.trim()));
        }
        if (StringUtils.isNotBlank(eissn) && journal.getId("bwmeta1.id-class.EISSN") == null) {
            journal.addId(new YId("bwmeta1.id-class.EISSN", eissn.trim()));
        }
        return journal;
    }

    /**
     * The article id from the DOI, else the Polindex id, else the source id; a source id that is
     * already an element id (an article exported from this repository) is kept.
     */
    public String getArticleId(String doi, String polIndexID, String sourceId) {
        String key = StringUtils.isNotBlank(doi) ? doi : StringUtils.isNotBlank(polIndexID) ? polIndexID : sourceId;
        // A null source id with a blank DOI and a blank Polindex id gives null. A blank but
        // non-null source id is still normalized and prefixed.
        if (key == null || key.startsWith(ID_PREFIX)) {
            return key;
        }
        return ID_PREFIX + ImportUtils.normalizeIdPart(key);
    }

    /**
     * The article's structure: journal, then the year, volume and number that are not blank, each
     * under the one before it.
     */
    public YStructure getStructure(YElement journal, String year, String volume, String number, List<YExportable> list) {
        YStructure struct = new YStructure(HIERARCHY);
        struct.addAncestor(new YAncestor("bwmeta1.level.hierarchy_Journal_Journal", journal.getId(), journal.getDefaultName()));
        String[][] levels = { { year, "-year-", "bwmeta1.level.hierarchy_Journal_Year" },
                { volume, "-volume-", "bwmeta1.level.hierarchy_Journal_Volume" },
                { number, "-issue-", "bwmeta1.level.hierarchy_Journal_Number" } };
        // Each level's id is built from its parent's id, for example journal id + "-year-" +
        // "2010", then that + "-volume-" + volume. Equal volume names under different years
        // therefore get different ids.
        String parentId = journal.getId();
        for (String[] l : levels) {
            if (StringUtils.isNotBlank(l[0])) {
                // The level gets a copy of the ancestors so far, so the levels added below it do
                // not enter its own structure.
                YStructure own = new YStructure(HIERARCHY).setAncestors(new ArrayList<YAncestor>(struct.getAncestors()));
                YElement el = element(parentId + l[1] + ImportUtils.normalizeIdPart(l[0]), l[0].trim(), l[2], own, list);
                struct.addAncestor(new YAncestor(l[2], el.getId(), el.getDefaultName()));
                parentId = el.getId();
            }
        }
        return struct.setCurrent(new YCurrent("bwmeta1.level.hierarchy_Journal_Article"));
    }

    private YElement element(String id, String name, String level, YStructure struct, List<YExportable> list) {
        YElement el = made.get(id);
        if (el == null) {
            el = new YElement(id);
            // The name and structure are set only when the element is first made. Later calls with
            // another name leave it as it was.
            if (name != null) {
                el.addName(new YName(name.trim()));
            }
            el.addStructure(struct.setCurrent(new YCurrent(level)));
            made.put(id, el);
        }
        // The element is added only if the list does not hold it, so a reused element is never
        // listed twice.
        if (!list.contains(el)) {
            list.add(el);
        }
        return el;
    }
}
