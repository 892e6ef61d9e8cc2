package pl.edu.sybeto.termtrans;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.junit.Test;

/** App translates the files of each language folder of the input folder into the output folder. */
public class AppTest {

    @Test
    public void translatesTermsOfFrenchFile() throws Exception {
        // Deleting the new temp file leaves a unique unused path for the folder. writeStringToFile
        // creates the missing folders.
        File dir = File.createTempFile("termtrans", "");
        dir.delete();
        File in = new File(dir, "in");
        FileUtils.writeStringToFile(new File(in, "fr/a.txt"), "Soit un espace vectoriel.");
        File out = new File(dir, "out");

        App.main(new String[] { in.getPath(), out.getPath() });

        // The translation is added in braces after the term, the rest of the text stays as it was,
        // and the file keeps its relative path under out.
        assertEquals("Soit un espace vectoriel{vector space}.", FileUtils.readFileToString(new File(out, "fr/a.txt")));
    }
}
