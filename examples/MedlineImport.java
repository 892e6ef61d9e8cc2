// Medline import: a gzipped Medline citation file (written to a temporary folder from the text
// below) read into document metadata records.
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.GZIPOutputStream;

import pl.edu.sybeto.yadda.imports.medline.MedlineImporter;
import pl.edu.sybeto.yadda.tools.metadata.model.DocAuthor;
import pl.edu.sybeto.yadda.tools.metadata.model.DocMetadata;

public class MedlineImport {

    static final String MEDLINE = "<MedlineCitationSet><MedlineCitation Owner='NLM' Status='MEDLINE'><PMID>123</PMID>"
            + "<Article PubModel='Print'><Journal><ISSN IssnType='Print'>0000-1111</ISSN>"
            + "<JournalIssue CitedMedium='Print'><Volume>7</Volume><Issue>2</Issue>"
            + "<PubDate><Year>1999</Year><Month>Mar</Month></PubDate></JournalIssue>"
            + "<Title>Journal of Medicine</Title></Journal><ArticleTitle>A study of examples</ArticleTitle>"
            + "<Pagination><MedlinePgn>1-9</MedlinePgn></Pagination>"
            + "<Abstract><AbstractText>We studied examples.</AbstractText></Abstract>"
            + "<AuthorList CompleteYN='Y'><Author ValidYN='Y'><LastName>Doe</LastName><ForeName>John</ForeName></Author></AuthorList>"
            + "<Language>eng</Language></Article></MedlineCitation></MedlineCitationSet>";

    public static void main(String[] args) throws Exception {
        File dir = Files.createTempDirectory("medline").toFile();
        // Closing the stream writes the gzip trailer; the importer reads only after this block
        // ends, so the file is complete.
        try (GZIPOutputStream out = new GZIPOutputStream(new FileOutputStream(new File(dir, "medline01.xml.gz")))) {
            out.write(MEDLINE.getBytes("UTF-8"));
        }

        MedlineImporter importer = new MedlineImporter();
        // The file name written above starts with the prefix and ends with the suffix the importer
        // is given.
        importer.setInputDirectory(dir.getPath());
        importer.setFilePrefix("medline");
        importer.setFileSuffix(".xml.gz");
        // Runs after folder, prefix and suffix are set.
        importer.init();
        for (DocMetadata doc : importer) {
            // The first id holds the PMID, 123.
            System.out.println("PMID " + doc.getIds().get(0).getId() + ": " + doc.getTitle() + ", " + doc.getJournal()
                    + " " + doc.getVolume() + " (" + doc.getYear() + ")");
            for (DocAuthor author : doc.getAuthors()) {
                System.out.println("author: " + author.getSurname());
            }
            System.out.println("abstract: " + doc.getAbstract());
        }
    }
}
