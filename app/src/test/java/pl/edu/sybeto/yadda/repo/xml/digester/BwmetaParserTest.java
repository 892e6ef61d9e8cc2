/*
 * Tests how BwmetaParser builds the XBwmeta model from BWmeta XML. References between elements, id
 * classes, personalities, levels and licences must resolve to the shared declared objects. Data
 * problems such as parent cycles, dangling references, missing names or roles and unreadable dates
 * must make parse throw XmlDataException. errorsOf turns the exception's errors into one
 * newline-joined string so each test can look for its message. The ImportQueryParser tests parse
 * bare element fragments with no bwmeta root and check that a failed fragment does not affect the
 * next one.
 */
package pl.edu.sybeto.yadda.repo.xml.digester;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.InputStream;
import java.io.StringReader;
import java.util.Iterator;

import org.junit.Test;
import org.xml.sax.InputSource;

import pl.edu.sybeto.yadda.repo.xml.model.XBwmeta;
import pl.edu.sybeto.yadda.repo.xml.model.XContributor;
import pl.edu.sybeto.yadda.repo.xml.model.XElement;
import pl.edu.sybeto.yadda.repo.xml.model.XHierarchy;
import pl.edu.sybeto.yadda.repo.xml.model.XLocation;
import pl.edu.sybeto.yadda.repo.xml.model.XmlDataError;

public class BwmetaParserTest {

    /**
     * Every call builds a new parser, so no state from one parse reaches another test.
     */
    private static BwmetaParser parser() {
        BwmetaParser parser = new BwmetaParser();
        // no DTD travels with the test documents
        parser.setValidating(false);
        parser.configure();
        return parser;
    }

    /**
     * Passes only when parse throws XmlDataException. Other XmlException types propagate and fail
     * the test, and the return after fail is never reached because fail throws.
     */
    private static String errorsOf(String xml) throws XmlException {
        try {
            parser().parse(new InputSource(new StringReader(xml)), null);
            fail("XmlDataException expected");
            return null;
        } catch (XmlDataException e) {
            StringBuilder sb = new StringBuilder();
            for (Iterator<XmlDataError> it = e.getErrors(); it.hasNext();) {
                // Each error is appended through its toString, one per line, so checks such as
                // "element 'e': has no name" match the rendered text of a single error.
                sb.append(it.next()).append('\n');
            }
            return sb.toString();
        }
    }

    @Test
    public void parsesElementsContributorsHierarchyAndReferences() throws Exception {
        InputStream in = getClass().getResourceAsStream("journal-sample.xml");
        // The resource name has no leading slash, so it resolves against this class's package.
        XBwmeta bwmeta = parser().parse(in, null);

        // The error list is the assertion message, so a failure shows what the parser reported.
        assertFalse(bwmeta.getErrors().toString(), bwmeta.hasErrors());
        assertEquals(2, bwmeta.getElements().size());
        XElement journal = bwmeta.getElements().get(0);
        XElement article = bwmeta.getElements().get(1);
        assertEquals("el-article", article.getXmlId());
        // default name in the element's first language (pl)
        assertEquals("Przykładowy artykuł", article.getDefaultName());
        assertEquals("1234-5678", journal.getIds().get(0).getText());
        // assertSame requires the id's class to be the very object declared at document level, not
        // an equal copy.
        assertSame(bwmeta.getIdClasses().get(0), journal.getIds().get(0).getIdClass());

        XContributor author = article.getContributors().get(0);
        assertEquals("author", author.getRole());
        assertSame(bwmeta.getPersonalities().get(0), author.getPersonality());
        // The author's personality is the first declared one, and the affiliation's is the second,
        // each resolved to the shared object.
        assertSame(bwmeta.getPersonalities().get(1), author.getAffiliations().get(0).getPersonality());

        XHierarchy h = article.getHierarchies().get(0);
        assertEquals("lvl-article", h.getLevel().getXmlId());
        // The article level's parent is the same object as the journal's level, so the two
        // elements are linked through one level tree.
        assertSame(h.getLevel().getParent(), journal.getHierarchies().get(0).getLevel());
        assertEquals("3", h.getPosition());
        // The element-ref in the article's hierarchy resolves to the journal XElement itself.
        assertSame(journal, h.getParents().get(0));

        assertSame(bwmeta.getLicenses().get(0), article.getLicenses().get(0));
        XLocation location = article.getContentParts().get(0).getLocations().get(0);
        assertEquals("application/pdf", location.getFormat().getFormat());
        assertSame(bwmeta.getLicenses().get(0), location.getLicenses().get(0));
        assertNotNull(article.getDates().get(0).getDate());
        assertEquals(2, article.getKeywordGroups().get(0).getKeywords().size());
        // el-elsewhere is not among the two parsed elements, so the citation is kept as an id
        // string.
        assertEquals("el-elsewhere", article.getReferences().get(0).getCites().get(0).getElementRefs().get(0));
    }

    @Test
    public void reportsCycleOfParents() throws Exception {
        // a names b as parent and b names a, so following parents returns to a. The message lists
        // that path as a -> b -> a.
        String errors = errorsOf("<bwmeta>"
                + "<hierarchy-class class='hc'><level id='l1'/></hierarchy-class>"
                + "<element id='a'><name>A</name><hierarchy level='l1' class='hc'><element-ref ref='b'/></hierarchy></element>"
                + "<element id='b'><name>B</name><hierarchy level='l1' class='hc'><element-ref ref='a'/></hierarchy></element>"
                + "</bwmeta>");
        assertTrue(errors, errors.contains("cycle of parents: a -> b -> a"));
    }

    @Test
    public void reportsDanglingReference() throws Exception {
        // The document has no elements at all, only a level whose parent id is never declared, so
        // dangling checks cover levels as well as elements.
        String errors = errorsOf("<bwmeta>"
                + "<hierarchy-class class='hc'><level id='l1' parent='l-missing'/></hierarchy-class>"
                + "</bwmeta>");
        assertTrue(errors, errors.contains("level 'l1': dangling reference: parent 'l-missing'"));
    }

    @Test
    public void strictParseReportsValidationErrors() throws Exception {
        // A missing name and a contributor with no role are both reported in one exception, so the
        // checks collect every error rather than stopping at the first.
        String errors = errorsOf("<bwmeta><element id='e'><contributor title='X'/></element></bwmeta>");
        assertTrue(errors, errors.contains("element 'e': has no name"));
        assertTrue(errors, errors.contains("element 'e': contributor without a role"));
    }

    @Test
    public void importQueryParsesFragmentWithoutBwmetaRoot() throws Exception {
        ImportQueryParser query = new ImportQueryParser();
        BwmetaParser parser = new BwmetaParser();
        parser.setValidating(false);
        query.setParser(parser);
        // The fragment has no bwmeta wrapper and refers to a level it never declares, yet the test
        // expects an XBwmeta back with no exception.
        XBwmeta bwmeta = (XBwmeta) query.parseQuery(
                "<element id='e1'><name>One</name><hierarchy level='lvl-stored-elsewhere'/></element>");
        assertEquals("One", bwmeta.getElements().get(0).getDefaultName());
    }

    @Test
    public void importQueryParsesNextFragmentAfterAnUnfinishedOne() throws Exception {
        ImportQueryParser query = new ImportQueryParser();
        BwmetaParser parser = new BwmetaParser();
        parser.setValidating(false);
        query.setParser(parser);
        try {
            // The fragment never closes its element tag, which must fail as XmlParseException
            // rather than as a data error.
            query.parseQuery("<element id='e1'><name>One</name><hierarchy level='l1'/>");
            fail("XmlParseException expected");
        } catch (XmlParseException expected) {
        }
        // The same ImportQueryParser is reused after the failure. A count of 1 shows that nothing
        // from the unfinished fragment is carried into this result.
        XBwmeta bwmeta = (XBwmeta) query.parseQuery("<element id='e2'><name>Two</name><hierarchy level='l2'/></element>");
        assertEquals(1, bwmeta.getElements().size());
        assertEquals("Two", bwmeta.getElements().get(0).getDefaultName());
    }

    @Test
    public void unreadableDateIsReported() throws Exception {
        String errors = errorsOf("<bwmeta><element id='e'><name>E</name><date type='published'>May 2007</date>"
                + "<hierarchy level='l'/></element></bwmeta>");
        // The error names the element, the date type and the rejected text.
        assertTrue(errors, errors.contains("element 'e': date of type 'published': Not a valid date: 'May 2007'"));
    }
}
