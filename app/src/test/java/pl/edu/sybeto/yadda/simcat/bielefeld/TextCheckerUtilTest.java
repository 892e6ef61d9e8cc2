/*
 * Runs TextCheckerUtil's main on a description file and a data folder, both written into a fresh
 * temporary directory. Standard output is captured, and the test asserts the counts and
 * percentages it reports.
 */
package pl.edu.sybeto.yadda.simcat.bielefeld;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.apache.commons.io.FileUtils;
import org.junit.Test;

/** TextCheckerUtil checks the text files named by a data description against their languages. */
public class TextCheckerUtilTest {

    @Test
    public void countsValidAndMissingFiles() throws Exception {
        // createTempFile followed by delete reserves a unique name, which writeStringToFile then
        // turns into a directory by creating the parent folders.
        File dir = File.createTempFile("bielefeld", "");
        dir.delete();
        FileUtils.writeStringToFile(new File(dir, "data/a/doc1.txt"), "This is an English text about the theory of groups "
                + "and the structure of finite fields, which are studied in algebra and in many other parts of mathematics.");
        File description = new File(dir, "description.txt");
        // The first line names a/doc1.pdf, whose text was written as data/a/doc1.txt; the second
        // names a file never written. That is one of two of each kind, so each gives 50.00 %.
        FileUtils.writeStringToFile(description, "1 x eng a/doc1.pdf\n2 y ger c/missing.pdf\n", "UTF-8");

        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            TextCheckerUtil.main(new String[] { description.getPath(), new File(dir, "data").getPath() });
        } finally {
            // Restored in finally, so a throwing main does not leave System.out pointing at the
            // buffer.
            System.setOut(out);
        }
        String report = printed.toString("UTF-8");
        assertTrue(report, report.contains("Valid files: 1 (50.00 %)"));
        assertTrue(report, report.contains("Unexisting files: 1 (50.00 %)"));
    }
}
