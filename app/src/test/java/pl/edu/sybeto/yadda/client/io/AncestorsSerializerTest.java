/*
 * Round-trips a four-level journal ancestor list through the serializer and feeds the result to
 * the metadata mapper, checking that journal, volume and year are taken from the ancestors.
 */
package pl.edu.sybeto.yadda.client.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.Test;

import pl.edu.sybeto.model.bwmeta.y.YName;
import pl.edu.sybeto.yadda.client.model.Ancestor;
import pl.edu.sybeto.yadda.client.model.Ancestors;
import pl.edu.sybeto.yadda.repo.model.Element;
import pl.edu.sybeto.yadda.tools.metadata.BwmetaMapper;
import pl.edu.sybeto.yadda.tools.metadata.model.DocMetadata;

public class AncestorsSerializerTest {

    private static final String JOURNAL = "bwmeta1.hierarchy-class.hierarchy_Journal";

    @Test
    public void storedAncestorsFeedTheJournalFieldsOfTheMetadataMapper() {
        Ancestors ancestors = new Ancestors();
        ancestors.setAncestorsOfHierarchy(JOURNAL, Arrays.asList(
                new Ancestor("bwmeta1.level.hierarchy_Journal_Article", "a1", new YName("An article")),
                new Ancestor("bwmeta1.level.hierarchy_Journal_Volume", "v1", new YName("12")),
                new Ancestor("bwmeta1.level.hierarchy_Journal_Year", "y1", new YName("2001")),
                new Ancestor("bwmeta1.level.hierarchy_Journal_Journal", "j1", new YName("Acta Mathematica"))));

        AncestorsSerializer serializer = new AncestorsSerializer();
        // The same element id is given for writing and for reading.
        Ancestors read = serializer.toObject("a1", serializer.toString("a1", ancestors));

        assertEquals("v1", read.getAncestorAtLevel("bwmeta1.level.hierarchy_Journal_Volume").getExtid());
        // A level that is not in the list gives null rather than an error.
        assertNull(read.getAncestorAtLevel("bwmeta1.level.hierarchy_Journal_Number"));

        Element element = new Element();
        element.setExtId("a1");
        // The element has only its id, so these values can come only from the ancestor names.
        DocMetadata metadata = new BwmetaMapper().map(element, read);
        assertEquals("Acta Mathematica", metadata.getJournal());
        assertEquals("12", metadata.getVolume());
        assertEquals("2001", metadata.getYear());
    }
}
