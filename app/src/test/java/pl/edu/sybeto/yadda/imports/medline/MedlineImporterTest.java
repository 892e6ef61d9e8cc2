/*
 * Tests the Medline importer in two ways. One test parses a single gzip-compressed citation set
 * from a stream into DocMetadata. The other iterates over a directory of gzipped files chosen by
 * prefix and suffix, where a file holding no citations is passed over and reading goes on with the
 * next file.
 */
package pl.edu.sybeto.yadda.imports.medline;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import pl.edu.sybeto.yadda.tools.metadata.model.DocMetadata;

public class MedlineImporterTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * One citation: a PMID of 123, an article title, an abstract, a journal title, volume 7, issue
     * 2, a publication year and one author with the surname Doe.
     */
    private static final String XML = "<MedlineCitationSet><MedlineCitation Owner=\"NLM\" Status=\"MEDLINE\">"
            + "<PMID>123</PMID><Article PubModel=\"Print\"><Journal><ISSN IssnType=\"Print\">0000-1111</ISSN>"
            + "<JournalIssue CitedMedium=\"Print\"><Volume>7</Volume><Issue>2</Issue>"
            + "<PubDate><Year>1999</Year><Month>Mar</Month></PubDate></JournalIssue>"
            + "<Title>Journal of Medicine</Title></Journal><ArticleTitle>A study</ArticleTitle>"
            + "<Pagination><MedlinePgn>1-9</MedlinePgn></Pagination>"
            + "<Abstract><AbstractText>We studied it.</AbstractText></Abstract>"
            + "<AuthorList CompleteYN=\"Y\"><Author ValidYN=\"Y\"><LastName>Doe</LastName><ForeName>John</ForeName></Author></AuthorList>"
            + "<Language>eng</Language></Article></MedlineCitation></MedlineCitationSet>";

    @Test
    public void gzippedMedlineFileIsParsed() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        GZIPOutputStream gz = new GZIPOutputStream(bytes);
        gz.write(XML.getBytes("UTF-8"));
        gz.close();

        // The stream handed to parse carries the compressed bytes, so the importer must undo the
        // gzip itself.
        DocMetadata[] docs = new MedlineImporter().parse(new ByteArrayInputStream(bytes.toByteArray()));

        assertEquals(1, docs.length);
        DocMetadata doc = docs[0];
        assertEquals("A study", doc.getTitle());
        assertEquals("We studied it.", doc.getAbstract());
        assertEquals("Journal of Medicine", doc.getJournal());
        assertEquals("7", doc.getVolume());
        assertEquals("1999", doc.getYear());
        assertEquals("Doe", doc.getAuthors().get(0).getSurname());
        // The PMID ends up as the first identifier of the document.
        assertEquals("123", doc.getIds().get(0).getId());
    }

    @Test
    public void fileWithoutCitationsIsSkippedAndTheNextFileIsRead() throws Exception {
        File dir = tmp.newFolder("medline");
        // An empty citation set, so this file yields no document.
        gzip(new File(dir, "med0001.xml.gz"), "<MedlineCitationSet></MedlineCitationSet>");
        gzip(new File(dir, "med0002.xml.gz"), XML);
        MedlineImporter importer = new MedlineImporter();
        importer.setInputDirectory(dir.getPath());
        importer.setFilePrefix("med");
        importer.setFileSuffix(".xml.gz");
        // init is called only after the directory, prefix and suffix are set, and before iteration
        // starts.
        importer.init();

        List<String> titles = new ArrayList<String>();
        for (DocMetadata doc : importer) {
            titles.add(doc.getTitle());
        }
        // One title in all: the empty file adds nothing and does not end the iteration early.
        assertEquals("[A study]", titles.toString());
    }

    /**
     * Writes the given XML to the file as gzip-compressed UTF-8 bytes; closing the stream finishes
     * the gzip trailer.
     */
    private static void gzip(File file, String xml) throws Exception {
        GZIPOutputStream gz = new GZIPOutputStream(new FileOutputStream(file));
        gz.write(xml.getBytes("UTF-8"));
        gz.close();
    }
}
