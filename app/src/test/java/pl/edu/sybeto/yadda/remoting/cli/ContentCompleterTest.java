/*
 * Builds two small BWMETA packs and a zip of content files, then runs ContentCompleter.main on
 * them and inspects the output zip. In the first test a Year, Volume, Number and Article chain
 * matches a content file named after the year, volume and number. That file must end up in the
 * article's archive folder and be referenced from the article's fragment. In the second test the
 * elements form no complete chain, and they must still be copied. Each test writes its fragments
 * with YToBwmeta1Transformer under "fragments/<id>.xml" inside a JUnit temporary folder.
 */
package pl.edu.sybeto.yadda.remoting.cli;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.IOUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import pl.edu.sybeto.model.bwmeta.y.YAncestor;
import pl.edu.sybeto.model.bwmeta.y.YCurrent;
import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.model.bwmeta.y.YLanguage;
import pl.edu.sybeto.model.bwmeta.y.YName;
import pl.edu.sybeto.model.bwmeta.y.YStructure;
import pl.edu.sybeto.model.transformers.bwmeta.y.YToBwmeta1Transformer;

public class ContentCompleterTest {

    /**
     * The hierarchy class shared by every structure that element() builds.
     */
    private static final String JOURNAL = "bwmeta1.hierarchy-class.hierarchy_Journal";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Returns an element with one canonical English name and one Journal structure at the given
     * level, for example "Volume" gives "bwmeta1.level.hierarchy_Journal_Volume". With a non-null
     * parent, the ancestor is always recorded at the Journal_Journal level, whatever the parent's
     * own level is.
     */
    private static YElement element(String id, String name, String level, String parent) {
        YStructure s = new YStructure(JOURNAL).setCurrent(new YCurrent("bwmeta1.level.hierarchy_Journal_" + level, null));
        if (parent != null) {
            s.addAncestor(new YAncestor("bwmeta1.level.hierarchy_Journal_Journal", parent));
        }
        return new YElement(id).addName(new YName(YLanguage.English, name, YName.TYPE_CANONICAL)).addStructure(s);
    }

    @Test
    public void contentFileIsAttachedToTheArticleOfItsIssue() throws Exception {
        File in = tmp.newFile("in.zip");
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(in));
        YToBwmeta1Transformer writer = new YToBwmeta1Transformer();
        // Forms the chain Year "2010", Volume "5" under it, Number "3" under the volume, and the
        // article under the number.
        for (YElement e : new YElement[] { element("bwmeta1.element.y", "2010", "Year", null),
                element("bwmeta1.element.v", "5", "Volume", "bwmeta1.element.y"),
                element("bwmeta1.element.n", "3", "Number", "bwmeta1.element.v"),
                element("bwmeta1.element.a", "An article", "Article", "bwmeta1.element.n") }) {
            zip.putNextEntry(new ZipEntry("fragments/" + e.getId() + ".xml"));
            zip.write(writer.write(e).getBytes("UTF-8"));
        }
        zip.close();
        File content = tmp.newFile("content.zip");
        zip = new ZipOutputStream(new FileOutputStream(content));
        // The file name carries r2010, t5 and n3, matching the names of the year, volume and
        // number in the chain above.
        zip.putNextEntry(new ZipEntry("journal-r2010-t5-n3.pdf"));
        zip.write("%PDF-1.4 text".getBytes("UTF-8"));
        zip.close();
        File out = new File(tmp.getRoot(), "out.zip");

        // Input pack, content zip and output path are all passed as options, and the output zip is
        // written by the time main returns.
        ContentCompleter.main(new String[] { "-in", in.getPath(), "-content", content.getPath(), "-out", out.getPath() });

        ZipFile result = new ZipFile(out);
        try {
            // The expected address is "archive/", then the article id, then the content file name.
            String address = "archive/bwmeta1.element.a/journal-r2010-t5-n3.pdf";
            assertNotNull(result.getEntry(address));
            String article = IOUtils.toString(result.getInputStream(result.getEntry("fragments/bwmeta1.element.a.xml")), "UTF-8");
            // The rewritten article fragment must mention the same address, so it points at the
            // attached file.
            assertTrue(article, article.contains(address));
        } finally {
            result.close();
        }
    }

    @Test
    public void elementsOutsideACompleteJournalHierarchyAreCopied() throws Exception {
        File in = tmp.newFile("in.zip");
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(in));
        YToBwmeta1Transformer writer = new YToBwmeta1Transformer();
        // The book has no structure at all, and the orphan article names an ancestor that is not
        // in the pack, so neither can be matched to an issue.
        for (YElement e : new YElement[] { new YElement("bwmeta1.element.book").addName(new YName(YLanguage.English, "A book", YName.TYPE_CANONICAL)),
                element("bwmeta1.element.orphan", "An article", "Article", "bwmeta1.element.absent") }) {
            zip.putNextEntry(new ZipEntry("fragments/" + e.getId() + ".xml"));
            zip.write(writer.write(e).getBytes("UTF-8"));
        }
        zip.close();
        File content = tmp.newFile("content.zip");
        zip = new ZipOutputStream(new FileOutputStream(content));
        // The year, volume and number in this file name match no element of the pack.
        zip.putNextEntry(new ZipEntry("journal-r2011-t6-n4.pdf"));
        zip.write("%PDF-1.4 text".getBytes("UTF-8"));
        zip.close();
        File out = new File(tmp.getRoot(), "out.zip");

        ContentCompleter.main(new String[] { "-in", in.getPath(), "-content", content.getPath(), "-out", out.getPath() });

        ZipFile result = new ZipFile(out);
        try {
            // Both fragments must be present in the output even though no content was attached to
            // them.
            assertNotNull(result.getEntry("fragments/bwmeta1.element.book.xml"));
            assertNotNull(result.getEntry("fragments/bwmeta1.element.orphan.xml"));
        } finally {
            result.close();
        }
    }
}
