/*
 * Checks that an article element, with its journal and volume passed as ancestors in the journal
 * hierarchy, is turned into an APA text citation. The test builds the element and its ancestor
 * chain, hands both to the converter with the citation parameters, and compares the whole rendered
 * string.
 */
package pl.edu.sybeto.yadda.ui.citation;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.LinkedHashMap;

import org.junit.Test;

import pl.edu.sybeto.model.bwmeta.y.YContributor;
import pl.edu.sybeto.model.bwmeta.y.YCurrent;
import pl.edu.sybeto.model.bwmeta.y.YDate;
import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.model.bwmeta.y.YName;
import pl.edu.sybeto.model.bwmeta.y.YStructure;
import pl.edu.sybeto.yadda.client.model.Ancestor;
import pl.edu.sybeto.yadda.client.model.Ancestors;
import pl.edu.sybeto.yadda.model.ElementAncestors;
import pl.edu.sybeto.yadda.repo.id.YaddaIdConstants;

public class YElemToStyledCitationVOConverterTest {

    @Test
    public void journalArticleIsRenderedInTheApaStyle() {
        // The article carries a title, one author split into surname and forenames parts, a
        // publication date, and its page range as the current level of the journal hierarchy. The
        // expected year 2005 comes from the date, and the pages come from the current level.
        YElement article = new YElement("bwmeta1.element.a1").addName(new YName("Sorting in linear time"))
                .addContributor(new YContributor("author", false).addName(new YName(null, "Kowalski", "surname"))
                        .addName(new YName(null, "Jan", "forenames")))
                .addDate(new YDate("published", 2005, 3, 17, null))
                .addStructure(new YStructure(YaddaIdConstants.ID_HIERARCHY_JOURNAL)
                        .setCurrent(new YCurrent(YaddaIdConstants.ID_LEVEL_JOURNAL_ARTICLE, "11-20")));
        Ancestor journal = new Ancestor(YaddaIdConstants.ID_LEVEL_JOURNAL_JOURNAL, "bwmeta1.element.j1", new YName("Journal of Sorting"));
        // The journal ancestor gets an empty, non-null map of additional identifiers.
        journal.setAdditionalIdentifiers(new LinkedHashMap<String, String>());
        Ancestors ancestors = new Ancestors();
        // Ancestors are listed from the journal down to the volume. The volume name "7" follows
        // the journal title in the expected citation.
        ancestors.setAncestorsOfHierarchy(YaddaIdConstants.ID_HIERARCHY_JOURNAL, Arrays.asList(journal,
                new Ancestor(YaddaIdConstants.ID_LEVEL_JOURNAL_VOLUME, "bwmeta1.element.v1", new YName("7"))));

        // The second argument of ElementAncestors is null. The style is named by the path "/apa",
        // with plain text output in English.
        StyledCitationVO citation = new YElemToStyledCitationVOConverter().convert(new ElementAncestors<YElement>(article, null, ancestors),
                new CitationParams().setCitationStyle("/apa").setOutputFormat("text").setLanguage("en"));

        // The forenames "Jan" are shortened to "J.", and the page range is joined by an en dash
        // instead of the hyphen stored on the element.
        assertEquals("Kowalski, J. (2005). Sorting in linear time. Journal of Sorting, 7, 11–20.", citation.getCitation());
    }
}
