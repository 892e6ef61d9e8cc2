/*
 * Builds a Y article in memory, writes it as BWmeta 1.0 XML with YToBwmeta1Transformer, and parses
 * the text back with the repository's BwmetaParser. This shows the writer's output can be read on
 * the repository side. The checks cover the hierarchy's element reference and position, the
 * contributor title and the single abstract.
 */
package pl.edu.sybeto.model.transformers.bwmeta.y;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.ByteArrayInputStream;

import org.junit.Test;

import pl.edu.sybeto.model.bwmeta.y.YAncestor;
import pl.edu.sybeto.model.bwmeta.y.YContributor;
import pl.edu.sybeto.model.bwmeta.y.YCurrent;
import pl.edu.sybeto.model.bwmeta.y.YDescription;
import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.model.bwmeta.y.YLanguage;
import pl.edu.sybeto.model.bwmeta.y.YName;
import pl.edu.sybeto.model.bwmeta.y.YStructure;
import pl.edu.sybeto.yadda.repo.xml.digester.BwmetaParser;
import pl.edu.sybeto.yadda.repo.xml.model.XBwmeta;
import pl.edu.sybeto.yadda.repo.xml.model.XElement;

public class YToBwmeta1TransformerTest {

    @Test
    public void repositoryParserReadsTheWrittenRecord() throws Exception {
        // The structure has two ancestors, Journal and Number, and its current level carries the
        // page range 1-10. The contributor has one plain name and a person identity.
        YElement article = new YElement("bwmeta1.element.a1")
                .addName(new YName(YLanguage.English, "Title", YName.TYPE_CANONICAL)).addLanguage(YLanguage.English)
                .addDescription(new YDescription(YLanguage.English, "An abstract.", "abstract"))
                .addContributor(new YContributor("author", false).setIdentity("bwmeta1.person.p1").addName(new YName("Jan Kowalski")))
                .addStructure(new YStructure("bwmeta1.hierarchy-class.hierarchy_Journal")
                        .setCurrent(new YCurrent("bwmeta1.level.hierarchy_Journal_Article", "1-10"))
                        .addAncestor(new YAncestor("bwmeta1.level.hierarchy_Journal_Journal", "bwmeta1.element.j1"))
                        .addAncestor(new YAncestor("bwmeta1.level.hierarchy_Journal_Number", "bwmeta1.element.n1")));
        String xml = new YToBwmeta1Transformer().write(article);

        BwmetaParser parser = new BwmetaParser();
        // With validation turned off, the test checks what the parser reads rather than whether
        // the text conforms to the schema.
        parser.setValidating(false);
        parser.configure(false, false);
        // The written string is turned into UTF-8 bytes to give the parser a stream.
        XBwmeta bwmeta = parser.parse(new ByteArrayInputStream(xml.getBytes("UTF-8")), null);

        // Any errors recorded on the result are shown as the failure message.
        assertFalse(bwmeta.getErrors().toString(), bwmeta.hasErrors());
        XElement element = bwmeta.getElements().get(0);
        // The Number ancestor's id, the lower of the two, is expected as the first element
        // reference, not the Journal's.
        assertEquals("bwmeta1.element.n1", element.getHierarchies().get(0).getElementRefs().get(0));
        assertEquals("1-10", element.getHierarchies().get(0).getPosition());
        // The contributor's name is expected back as the contributor title.
        assertEquals("Jan Kowalski", element.getContributors().get(0).getTitle());
        // The one description is expected to be written as exactly one summary.
        assertEquals(1, element.getSummaries().size());
    }
}
