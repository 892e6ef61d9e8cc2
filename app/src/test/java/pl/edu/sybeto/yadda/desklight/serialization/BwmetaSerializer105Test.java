/*
 * Checks that BwmetaSerializer105 output reads back into an equal model. A single sample article
 * fills most parts of an element, is written with toString and parsed with BwmetaReader105, and
 * the result must equal the original. A list of elements written the same way must come back from
 * toObject as an equal List.
 */
package pl.edu.sybeto.yadda.desklight.serialization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import pl.edu.sybeto.model.bwmeta.desklight.AttributeNode;
import pl.edu.sybeto.model.bwmeta.desklight.Content;
import pl.edu.sybeto.model.bwmeta.desklight.ContentFile;
import pl.edu.sybeto.model.bwmeta.desklight.Contributor;
import pl.edu.sybeto.model.bwmeta.desklight.Element;
import pl.edu.sybeto.model.bwmeta.desklight.ElementLevel;
import pl.edu.sybeto.model.bwmeta.desklight.Identifier;
import pl.edu.sybeto.model.bwmeta.desklight.KeywordSet;
import pl.edu.sybeto.model.bwmeta.desklight.LocalizedString;

public class BwmetaSerializer105Test {

    /**
     * Builds an element with two names, a note, an identifier, a level with a position, a
     * contributor, a keyword set, a content with one file location and a nested attribute, so a
     * loss in any of these breaks equality.
     */
    private static Element article() {
        Element e = new Element("bwmeta1.element.article-1");
        e.addName(new LocalizedString("pl", "Tytuł artykułu"));
        e.addName(new LocalizedString("en", "Article title"));
        // The note has a null language, which checks that a string with no language survives the
        // round trip.
        e.getNotes().addLocalizedString(new LocalizedString(null, "A note"));
        e.getIdentifiers().add(new Identifier("bwmeta1.id-class.DOI", "10.1000/1"));
        ElementLevel level = new ElementLevel("bwmeta1.level.hierarchy_Journal_Article", "bwmeta1.element.number-1");
        level.setPosition("15-20");
        e.getLevels().add(level);
        Contributor c = new Contributor();
        c.setRole("author");
        c.setText("Kowalski, Jan");
        c.setFirstName("Jan");
        c.setLastName("Kowalski");
        c.setExtId("bwmeta1.person.jk");
        c.setPersonalityType(Contributor.ContributorType.PERSON);
        e.getContributors().add(c);
        e.getKeywords().add(new KeywordSet("pl", Arrays.asList("matematyka", "algebra")));
        Content content = new Content(1, "full-text");
        ContentFile f = new ContentFile();
        f.setName("a.pdf");
        f.setAddress("archive/bwmeta1.element.article-1/a.pdf");
        f.setAddressType("URI");
        f.setMimeType("application/pdf");
        content.getLocations().add(f);
        e.getContents().add(content);
        AttributeNode a = new AttributeNode("publisher", "PAN");
        a.getChildren().add(new AttributeNode("city", "Warszawa"));
        e.getAttributes().add(a);
        return e;
    }

    @Test
    public void elementReadsBackEqual() throws Exception {
        Element e = article();
        String xml = new BwmetaSerializer105().toString(null, e);
        // Equality of the whole element is the check, so any field the writer drops or the reader
        // misreads makes it fail.
        assertEquals(e, new BwmetaReader105().read(xml, null));
    }

    @Test
    public void listOfElementsReadsBackAsList() {
        BwmetaSerializer105 s = new BwmetaSerializer105();
        List<Element> elements = Arrays.asList(article(), new Element("bwmeta1.element.other"));
        // The second element has only an identifier, which tests an almost empty element next to a
        // full one.
        Object read = s.toObject(null, s.toString(null, elements));
        assertTrue(read instanceof List);
        assertEquals(elements, read);
    }
}
