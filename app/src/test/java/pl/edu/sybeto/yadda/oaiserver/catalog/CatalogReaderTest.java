/*
 * Round-trips one richly filled YElement through the BWMETA writers and CatalogReader. article
 * touches most parts of the model. It has a rich-text title with a nested node and characters that
 * need escaping, and a contributor with names, an attribute and an affiliation reference. It also
 * has a content file with two locations, a two-level journal ancestry, a relation, a tag list and
 * a date. BWMETA 2.1 output must read back equal to the original. BWMETA 1.0 output, read through
 * readYElementFromBw1, keeps only the parent ancestor, without a level. Malformed XML must fail as
 * a TransformationException.
 */
package pl.edu.sybeto.yadda.oaiserver.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import pl.edu.sybeto.model.bwmeta.y.YAffiliation;
import pl.edu.sybeto.model.bwmeta.y.YAncestor;
import pl.edu.sybeto.model.bwmeta.y.YAttribute;
import pl.edu.sybeto.model.bwmeta.y.YContentDirectory;
import pl.edu.sybeto.model.bwmeta.y.YContentFile;
import pl.edu.sybeto.model.bwmeta.y.YContributor;
import pl.edu.sybeto.model.bwmeta.y.YCurrent;
import pl.edu.sybeto.model.bwmeta.y.YDate;
import pl.edu.sybeto.model.bwmeta.y.YDescription;
import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.model.bwmeta.y.YId;
import pl.edu.sybeto.model.bwmeta.y.YLanguage;
import pl.edu.sybeto.model.bwmeta.y.YName;
import pl.edu.sybeto.model.bwmeta.y.YRelation;
import pl.edu.sybeto.model.bwmeta.y.YRichText;
import pl.edu.sybeto.model.bwmeta.y.YStructure;
import pl.edu.sybeto.model.bwmeta.y.YTagList;
import pl.edu.sybeto.model.transformers.TransformationException;
import pl.edu.sybeto.model.transformers.bwmeta.y.BwmetaTransformerConstants;
import pl.edu.sybeto.yadda.bwmeta.transformers.YaddaTransformers;
import pl.edu.sybeto.yadda.common.YaddaException;

public class CatalogReaderTest {

    private static final String JOURNAL = "bwmeta1.hierarchy-class.hierarchy_Journal";

    private static YElement article() {
        List<YRichText.Part> title = new ArrayList<YRichText.Part>();
        // The title's text is its leaves joined in order: "On E = mc", then the sup node's leaf
        // "2", then " & <more>". The & and < must survive XML escaping.
        title.add(new YRichText.Leaf("On E = mc"));
        title.add(new YRichText.Node(null, "sup", Arrays.asList(new YRichText.Attr("class", "x")),
                Arrays.<YRichText.Part>asList(new YRichText.Leaf("2"))));
        title.add(new YRichText.Leaf(" & <more>"));
        YContributor author = new YContributor("author", false).setIdentity("person-1")
                .addName(new YName(YLanguage.Polish, "Jan", "forenames"))
                .addName(new YName(YLanguage.Polish, "Kowalski", "surname"))
                .addAttribute("contact.email", "jan@example.org").addAffiliationRef("aff-1");
        // An attribute with a null value that holds a nested attribute, so an attribute tree with
        // no value of its own is part of the round trip.
        YAttribute institution = new YAttribute("institution", (String) null).addAttribute("institution.www", "http://example.org");
        YContentDirectory dir = new YContentDirectory("dir-1", "multi-type")
                .addEntry(new YContentFile("file-1", "full-text", "application/pdf", Arrays.asList("archive/a.pdf", "http://example.org/a.pdf"))
                        .addName(new YName(YLanguage.English, "Full text", "file-name")));
        // Ancestors are the issue then the journal. After the 1.0 round trip only the issue
        // remains, as the parent.
        YStructure structure = new YStructure(JOURNAL).setCurrent(new YCurrent("bwmeta1.level.hierarchy_Journal_Article", "1-10"))
                .addAncestor(new YAncestor("bwmeta1.level.hierarchy_Journal_Number", "issue-1", new YName("3")))
                .addAncestor(new YAncestor("bwmeta1.level.hierarchy_Journal_Journal", "journal-1", new YName("Journal"))
                        .addId(new YId("bwmeta1.id-class.ISSN", "1234-5678")));
        return new YElement("article-1")
                .addName(new YName(YLanguage.English, new YRichText(title), YName.TYPE_CANONICAL))
                .addName(new YName(YLanguage.Polish, "Tytuł", "alternative"))
                .addDescription(new YDescription(YLanguage.English, "An abstract.", "abstract"))
                .addAttribute("bibliographical.description", "s. 1-10").addAttribute(institution)
                .addId(new YId("bwmeta1.id-class.DOI", "10.1/x")).addLanguage(YLanguage.English)
                .addContributor(author).addContributor(new YContributor("publisher", true).addName(new YName("Publisher")))
                .addDate(new YDate("published", 2005, 3, 0, null))
                .addRelation(new YRelation("reference-to", new YId("bwmeta1.id-class.DOI", "10.2/y")).addAttribute("reference-text", "Ref."))
                .addContent(dir).addAffiliation(new YAffiliation("aff-1", new YRichText("Dept A")))
                .addTagList(new YTagList(YLanguage.English, "keyword").addValue("physics").addValue("energy"))
                .addStructure(structure);
    }

    @Test
    public void readsBackTheElementItsWriterWrote() throws Exception {
        YElement element = article();
        // The writer is looked up from the Y model to BWMETA 2.1, the format readYElement parses.
        String xml = YaddaTransformers.BTF.getWriter(YaddaTransformers.Y, YaddaTransformers.BWMETA_2_1).write(element);

        YElement read = CatalogReader.readYElement(xml);

        // Equality covers the whole element, so any part the writer drops or the reader misreads
        // fails here.
        assertEquals(element, read);
        assertEquals("On E = mc2 & <more>", read.getOneName().getText());
        // The contributor's reference aff-1 must resolve through the element to the affiliation's
        // text.
        assertEquals("Dept A", read.getAffiliation(read.getContributors().get(0).getAffiliationRefs().get(0)).getSimpleText());
    }

    @Test
    public void readsBwmeta1ParentAsAncestorWithoutLevel() throws Exception {
        // BWMETA 1.0 output is written through the constants in BwmetaTransformerConstants and
        // read back with the 1.0 reader.
        String xml = YaddaTransformers.BTF.getWriter(BwmetaTransformerConstants.Y, BwmetaTransformerConstants.BWMETA_1_0).write(article());

        YElement read = CatalogReader.readYElementFromBw1(xml);

        YStructure s = read.getStructure(JOURNAL);
        assertEquals(1, s.getAncestors().size());
        assertEquals("issue-1", s.getParent().getIdentity());
        assertNull(s.getParent().getLevel());
        assertEquals("1-10", s.getCurrent().getPosition());
        assertEquals("person-1", read.getContributors().get(0).getIdentity());
        assertEquals(Arrays.asList("archive/a.pdf", "http://example.org/a.pdf"),
                ((YContentFile) read.getContents().get(0)).getLocations());
        assertEquals(3, read.getDate("published").getMonth());
    }

    @Test
    public void reportsMalformedXml() {
        try {
            // The name element is never closed, so the XML is not well formed.
            CatalogReader.readYElement("<bwmeta version=\"2.1\"><element id=\"a\"><name>x</element>");
            fail("malformed BWMETA was accepted");
        } catch (YaddaException e) {
            // The failure must be the TransformationException subtype, not just any
            // YaddaException.
            assertTrue(e instanceof TransformationException);
        }
    }
}
