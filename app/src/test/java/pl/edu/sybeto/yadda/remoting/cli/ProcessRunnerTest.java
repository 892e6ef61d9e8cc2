/*
 * Runs ProcessRunner.main on the count-chars process with a five-character input file and captures
 * everything it prints to standard output. The original System.out is restored in finally before
 * any assertion runs. The output must name the file by its absolute path and report its character
 * count.
 */
package pl.edu.sybeto.yadda.remoting.cli;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ProcessRunnerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void runsTheNamedProcessOfTheProcessesContext() throws Exception {
        File input = tmp.newFile("input.txt");
        FileUtils.writeStringToFile(input, "hello", "UTF-8");
        PrintStream stdout = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Output is captured as UTF-8 with auto-flush, and decoded with the same charset below.
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            ProcessRunner.main(new String[] { "count-chars", input.getPath() });
        } finally {
            System.setOut(stdout);
        }
        String printed = out.toString("UTF-8");
        // The expected line is prefixed with the process name in brackets and names the file by
        // its absolute path, even though only the plain path was passed.
        assertTrue(printed, printed.contains("[count-chars] received data: Statistics for file: " + input.getAbsolutePath()));
        // "hello" has 5 characters.
        assertTrue(printed, printed.contains("Number of characters: 5"));
    }
}
