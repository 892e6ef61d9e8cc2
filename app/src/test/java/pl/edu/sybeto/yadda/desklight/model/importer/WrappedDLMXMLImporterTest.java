/*
 * Imports a small XML document with one journal and one article and checks that the article is
 * stored together with the levels above it. Both the catalog and the archive proxies share one
 * handler, so a silent store on either of them lands in the same map. The assertions then find the
 * article, its issue and its journal by identifier and follow the article's level to its parent.
 */
package pl.edu.sybeto.yadda.desklight.model.importer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import pl.edu.sybeto.model.bwmeta.desklight.Element;
import pl.edu.sybeto.yadda.desklight.services.Archive;
import pl.edu.sybeto.yadda.desklight.services.Catalog;

public class WrappedDLMXMLImporterTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void importsThePolindexArticlesUnderTheirJournalIssue() throws Exception {
        File xml = tmp.newFile("polindex.xml");
        // One journal with an ISSN and one article carrying a year and an issue number; these
        // three values are what the generated parent identifiers are built from.
        FileUtils.writeStringToFile(xml, "<p:articles xmlns:p='http://pbn.pelsavo.gov.pl/polindex/schema/polindex-format'>"
                + "<p:journal><p:journal-title>Acta Test</p:journal-title><p:issn>1234-5678</p:issn></p:journal>"
                + "<p:article><p:source-id>bwmeta1.element.a1</p:source-id><p:title>First article</p:title>"
                + "<p:type>original-article</p:type><p:journal-issue><p:year>2010</p:year><p:number>3</p:number></p:journal-issue>"
                + "<p:language>en</p:language><p:authors><p:author><p:forenames>Jan</p:forenames><p:surname>Kowalski</p:surname></p:author></p:authors>"
                + "</p:article></p:articles>", "UTF-8");
        final Map<String, Object> stored = new HashMap<String, Object>();
        // Records silent stores keyed by identifier and answers every other call with null.
        InvocationHandler store = new InvocationHandler() {
            public Object invoke(Object proxy, Method m, Object[] args) {
                if (m.getName().equals("storeObjectSilent")) {
                    stored.put((String) args[0], args[1]);
                }
                return null;
            }
        };
        WrappedDLMXMLImporter importer = new WrappedDLMXMLImporter();
        importer.setCatalog((Catalog) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { Catalog.class }, store));
        importer.setArchive((Archive) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { Archive.class }, store));
        importer.setImportSource(xml.getPath());
        importer.run();

        assertNull(importer.getFailureReason());
        // Four objects are stored; three of them, the article, its issue and its journal, are
        // checked below.
        assertEquals(4, stored.size());
        Element article = (Element) stored.get("bwmeta1.element.a1");
        assertEquals("First article", article.getName());
        assertEquals("Kowalski", article.getContributors().get(0).getLastName());
        // The issue identifier is built from the ISSN with the hyphen turned into an underscore,
        // then the year and the number: 1234-5678, 2010 and 3 give
        // journal-1234_5678-year-2010-issue-3.
        String issue = "bwmeta1.element.journal-1234_5678-year-2010-issue-3";
        assertEquals(issue, article.getLevels().get(0).getParentExtId());
        assertEquals("3", ((Element) stored.get(issue)).getName());
        assertEquals("Acta Test", ((Element) stored.get("bwmeta1.element.journal-1234_5678")).getName());
    }
}
