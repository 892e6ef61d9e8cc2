package pl.edu.sybeto.yadda.imports.medline;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPOutputStream;

import org.junit.Test;

import pl.edu.sybeto.yadda.tools.metadata.model.DocMetadata;

/**
 * The importer is fed a gzipped MEDLINE citation set, so this covers decompression and the field
 * mapping in one pass.
 */
public class MedlineImporterTest {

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
        // Closing writes the gzip trailer; taking the bytes before this would hand the importer a
        // truncated stream.
        gz.close();

        DocMetadata[] docs = new MedlineImporter().parse(new ByteArrayInputStream(bytes.toByteArray()));

        assertEquals(1, docs.length);
        DocMetadata doc = docs[0];
        assertEquals("A study", doc.getTitle());
        assertEquals("We studied it.", doc.getAbstract());
        assertEquals("Journal of Medicine", doc.getJournal());
        assertEquals("7", doc.getVolume());
        assertEquals("1999", doc.getYear());
        assertEquals("Doe", doc.getAuthors().get(0).getSurname());
        // The PMID is expected as the document's first id.
        assertEquals("123", doc.getIds().get(0).getId());
    }
}
