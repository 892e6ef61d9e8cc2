/*
 * Tests that the BWmeta reader from BwmetaReaderFactory turns XML into the repository model
 * Element, and that BwmetaWriterFactory output reads back to the same values. articleXml loads the
 * shared sample and removes the journal element, so the article is the only element read.
 * assertArticle holds the checks that both the direct read and the round trip must pass. The
 * remaining tests cover a DOCTYPE naming an absent DTD, descriptions with no language, and a
 * document with no element, which is refused.
 */
package pl.edu.sybeto.yadda.repo.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;
import java.util.Scanner;

import org.junit.Test;

import pl.edu.sybeto.yadda.common.YaddaException;
import pl.edu.sybeto.yadda.repo.model.Contributor;
import pl.edu.sybeto.yadda.repo.model.Element;
import pl.edu.sybeto.yadda.repo.model.ElementLevel;

public class Bwmeta1ReaderTest {

    /** The sample document without its journal, so that the article is the element read. */
    private static String articleXml() {
        // The "\\A" delimiter matches only at the start of input, so the single next() token is
        // the whole resource.
        String xml = new Scanner(Bwmeta1ReaderTest.class.getResourceAsStream(
                "/pl/edu/sybeto/yadda/repo/xml/digester/journal-sample.xml"), "UTF-8").useDelimiter("\\A").next();
        // (?s) lets the dot cross line breaks, and the lazy .*? stops at the first closing tag.
        // Only the journal element is removed, which relies on it having no nested </element>.
        return xml.replaceAll("(?s)<element id=\"el-journal\".*?</element>", "");
    }

    private static void assertArticle(Element article) {
        assertEquals("el-article", article.getExtId());
        assertEquals(2, article.getDescriptable().getNameSet().size());
        // Each set is checked only through its first member from iterator().next(), so these
        // checks do not depend on other members.
        Contributor author = article.getContributorSet().iterator().next();
        assertEquals("author", author.getRole());
        assertEquals("p-kowalski", author.getPersonalityExtId());
        assertEquals("i-uni", author.getAffiliationSet().iterator().next().getInstitutionExtId());
        ElementLevel level = article.getLevelSet().iterator().next();
        assertEquals("lvl-article", level.getLevelExtId());
        // The journal was removed from the input, yet the level still names el-journal, so a
        // parent reference is kept as an ext id string and not as a resolved element.
        assertEquals("el-journal", level.getParentElementExtId());
        assertEquals("3", level.getPosition());
        // Licences and categories are kept as unresolved id strings, the form Element also uses
        // for addUnresolvedCategory.
        assertEquals("lic-open", article.getUnresolvedLicenses());
        assertEquals("cat-stored-elsewhere", article.getUnresolvedCategories());
        assertEquals("Testing 2007", article.getAttribute("conference.title").getValue());
        assertEquals("http://files.example.org/article.pdf",
                article.getContentSet().iterator().next().getLocationSet().iterator().next().getLocalisationAddress());
        assertEquals(2, article.getKeywordMap().get("en").size());
        assertEquals("el-elsewhere", article.getReferenceSet().iterator().next().getReferencedElementExtId());
        assertEquals("el-journal", article.getRelationSet().iterator().next().getRelatedExtId());
        assertEquals("lvl-journal", article.getHierarchyDumpSet().iterator().next().getHierarchyHintSet().iterator().next().getLevel());
        assertNotNull(article.getDateSet().iterator().next().getDate());
    }

    @Test
    public void readsElementIntoRepositoryModel() throws Exception {
        // The contact e-mail and the generated id are asserted only here and not in assertArticle,
        // so the round trip is not required to keep them.
        Element article = (Element) new BwmetaReaderFactory().getReader(null).parseEntity(articleXml(), null);
        assertArticle(article);
        Contributor author = article.getContributorSet().iterator().next();
        assertEquals("jan.kowalski@example.org", author.getPersonality().getContactSet().iterator().next().getText());
        // The generated id starts with the contributor's cleaned title and then "@@@", the "@@"
        // end of the cleaned text plus the "@" before the MD5 hash, as ContributorGenerateIdTest
        // traces.
        assertTrue(author.getGeneratedId().startsWith("Jan Kowalski@@@"));
    }

    @Test
    public void writtenElementReadsBackTheSame() throws Exception {
        Element read = new BwmetaReaderFactory().getReader(null).readEntity(new StringReader(articleXml()), null);
        // The element read from XML is serialised again and parsed, so every value that
        // assertArticle checks must pass through the writer unchanged.
        String xml = new BwmetaWriterFactory().getWriter(null).serializeEntity(read, null);
        assertArticle((Element) new BwmetaReaderFactory().getReader(null).parseEntity(xml, null));
    }

    @Test
    public void doctypeOfAbsentDtdIsNotFetched() throws Exception {
        // The DOCTYPE names a DTD file that does not exist, so reading can succeed only if the
        // reader does not load it.
        Element e = new BwmetaReaderFactory().getReader(null).readEntity(new StringReader(
                "<!DOCTYPE bwmeta SYSTEM \"no-such-bwmeta.dtd\"><bwmeta><element id=\"e1\"><name>E</name></element></bwmeta>"), null);
        assertEquals("e1", e.getExtId());
    }

    @Test
    public void readsDescriptionsWithoutLanguage() throws Exception {
        Element e = new BwmetaReaderFactory().getReader(null).readEntity(new StringReader(
                "<bwmeta><element id=\"e1\"><name>E</name><description>One</description>"
                + "<description>Two</description></element></bwmeta>"), null);
        // Neither description has a language, and both must be kept rather than one replacing the
        // other.
        assertEquals(2, e.getDescriptable().getDescriptionSet().size());
    }

    @Test(expected = YaddaException.class)
    public void documentWithoutElementIsRefused() throws Exception {
        // An empty bwmeta root holds no element to return, and the reader reports this as
        // YaddaException.
        new BwmetaReaderFactory().getReader(null).readEntity(new StringReader("<bwmeta/>"), null);
    }
}
