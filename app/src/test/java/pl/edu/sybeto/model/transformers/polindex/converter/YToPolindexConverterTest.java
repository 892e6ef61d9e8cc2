/*
 * Takes an article read from a sample NLM record, converts it with its journal hierarchy into a
 * Polindex ArticlesList, and searches the JAXB-marshalled XML for title, author, journal title,
 * ISSN, pages and a cited reference. It also checks that a list holding no article is rejected
 * with a coded message. It also checks that a reference with only a year and a number fails the
 * citation check.
 */
package pl.edu.sybeto.model.transformers.polindex.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.StringWriter;
import java.util.Collections;
import java.util.List;

import javax.xml.bind.JAXBContext;

import org.junit.Test;

import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.model.transformers.polindex.PolindexException;
import pl.edu.sybeto.yadda.imports.transformers.nlm.jats.EfficientNlmToYTransformerTest;
import pl.gov.pelsavo.pbn.polindex.schema.polindex_format.ArticlesList;

public class YToPolindexConverterTest {

    @Test
    public void articleConvertsToPolindexXml() throws Exception {
        // The sample comes from another test's helper. Indexes 1 to 4 build the hierarchy, 5 is
        // the article, and 0 is not used here.
        List<YElement> e = EfficientNlmToYTransformerTest.readArticle();
        JournalHierarchy hierarchy = new JournalHierarchy(e.get(1), e.get(2), e.get(3), e.get(4));

        ArticlesList list = new YToPolindexConverter().convert(Collections.singletonList(e.get(5)), hierarchy);

        StringWriter xml = new StringWriter();
        // A context built from the schema package marshals the list to text, and the fragments
        // below are looked for in that text.
        JAXBContext.newInstance("pl.gov.pelsavo.pbn.polindex.schema.polindex_format").createMarshaller().marshal(list, xml);
        String s = xml.toString();
        assertTrue(s, s.contains("<title>On finite groups</title>"));
        assertTrue(s, s.contains("<surname>Kowalski</surname>"));
        assertTrue(s, s.contains("<journal-title>Journal of Tests</journal-title>"));
        assertTrue(s, s.contains("<issn>1234-5678</issn>"));
        assertTrue(s, s.contains("<pages>10-20</pages>"));
        // The reference is matched by its title alone, the same title as in the citation accepted
        // below.
        assertTrue(s, s.contains("Ideal theory in rings"));
    }

    @Test
    public void noArticleIsAnError() throws Exception {
        List<YElement> e = EfficientNlmToYTransformerTest.readArticle();
        JournalHierarchy hierarchy = new JournalHierarchy(e.get(1), e.get(2), e.get(3), e.get(4));
        try {
            // the journal element is no article, so nothing is left to export
            new YToPolindexConverter().convert(Collections.singletonList(e.get(1)), hierarchy);
            fail();
        } catch (PolindexException ex) {
            // Only the leading code of the message is checked, so any detail after it may change
            // freely.
            assertTrue(ex.getMessage().startsWith("EMPTY_LIST_OF_ARTICLES"));
        }
    }

    @Test
    public void shortReferenceIsNotValidCitation() {
        assertTrue(YUtils.isValidPolindexCitation("E. Noether, Ideal theory in rings, 1921"));
        // A year and a number alone are expected to fail, while an author, a title and a year
        // pass.
        assertEquals(false, YUtils.isValidPolindexCitation("1921, 24"));
    }
}
