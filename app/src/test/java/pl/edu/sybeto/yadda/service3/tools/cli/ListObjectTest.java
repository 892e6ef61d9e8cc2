/*
 * Drives the command-line listing and deleting tools end to end. Each test starts a repository
 * server, sets the descriptorLocation system property to its descriptor URL, and stores objects
 * through a storage service found by discovery. It then runs the tool's main method with standard
 * output redirected to a buffer and matches the printed lines. The finally blocks restore the
 * output stream, clear the property and stop the server, so a failing test leaves nothing behind
 * for the next one.
 */
package pl.edu.sybeto.yadda.service3.tools.cli;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Pattern;

import org.junit.Test;
import org.mortbay.jetty.Server;

import pl.edu.sybeto.yadda.remoting.discover.ServiceDiscoverer;
import pl.edu.sybeto.yadda.service3.ArchiveObjectFacade;
import pl.edu.sybeto.yadda.service3.server.RunRepositoryServerTest;
import pl.edu.sybeto.yadda.service3.storage.IStorageFacade2;

/** ListObject with the shipped cli-context.xml lists an object stored in a repository server on SQLite. */
public class ListObjectTest {

    @Test
    public void listsStoredObjectWithItsVersion() throws Exception {
        Server server = RunRepositoryServerTest.startServer("cli", null);
        // The port is read from the repo.port system property only after startServer has returned.
        String descriptor = "http://localhost:" + System.getProperty("repo.port") + "/cli-repo/descriptor";
        System.setProperty("descriptorLocation", descriptor);
        // The original stream is kept so it can be restored both right after the tool runs and in
        // finally if anything throws.
        PrintStream out = System.out;
        try {
            ServiceDiscoverer discoverer = new ServiceDiscoverer();
            discoverer.setDescriptorUrl(descriptor);
            // Called once the descriptor URL is set and before any getService lookup.
            discoverer.afterPropertiesSet();
            IStorageFacade2 storage = (IStorageFacade2) discoverer.getService("storage3");
            storage.saveObject("yar://listed1", new ArchiveObjectFacade(), null, null);

            ByteArrayOutputStream listed = new ByteArrayOutputStream();
            // Autoflush and UTF-8, so everything the tool prints lands in the buffer and decodes
            // with the same charset below.
            System.setOut(new PrintStream(listed, true, "UTF-8"));
            // The context file is given with -c as an external URL to the test resource, and the
            // listing is asked for with -l.
            ListObject.main(new String[] { "-c", getClass().getResource("cli-context.xml").toExternalForm(), "-l" });
            // Restored before the assertions, so any later output goes to the real console.
            System.setOut(out);
            // the log goes to the console too: the listing is the line of the object
            String output = listed.toString("UTF-8");
            // (?m) makes ^ and $ match at every line, so log lines around the listing are ignored.
            // The line must be the id, a tab, B=main;V=1, a tab-free field, a tab, and <ROOT>.
            assertTrue(Pattern.compile("(?m)^listed1\tB=main;V=1\t[^\t]*\t<ROOT>$").matcher(output).find());
        } finally {
            System.setOut(out);
            System.clearProperty("descriptorLocation");
            RunRepositoryServerTest.stopServer(server);
        }
    }

    @Test
    public void deleteObjectListsOnlyObjectsWithTheGivenTag() throws Exception {
        Server server = RunRepositoryServerTest.startServer("cli", null);
        String descriptor = "http://localhost:" + System.getProperty("repo.port") + "/cli-repo/descriptor";
        System.setProperty("descriptorLocation", descriptor);
        PrintStream out = System.out;
        try {
            ServiceDiscoverer discoverer = new ServiceDiscoverer();
            discoverer.setDescriptorUrl(descriptor);
            discoverer.afterPropertiesSet();
            IStorageFacade2 storage = (IStorageFacade2) discoverer.getService("storage3");
            ArchiveObjectFacade tagged = new ArchiveObjectFacade();
            tagged.setTags(new String[] { "journal" });
            storage.saveObject("yar://tagged1", tagged, null, null);
            // Two objects, only the first tagged journal, so the selection made by -t shows in
            // what is printed.
            storage.saveObject("yar://untagged1", new ArchiveObjectFacade(), null, null);

            ByteArrayOutputStream listed = new ByteArrayOutputStream();
            System.setOut(new PrintStream(listed, true, "UTF-8"));
            DeleteObject.main(new String[] { "-c", getClass().getResource("cli-context.xml").toExternalForm(), "-t", "journal" });
            System.setOut(out);
            String output = listed.toString("UTF-8");
            // tagged1 must stand alone on a line; the output is the assertion message so a failure
            // shows it.
            assertTrue(output, Pattern.compile("(?m)^tagged1$").matcher(output).find());
            // Uses contains rather than a line match, so untagged1 must not appear anywhere, not
            // even inside a log line.
            assertFalse(output, output.contains("untagged1"));
        } finally {
            System.setOut(out);
            System.clearProperty("descriptorLocation");
            RunRepositoryServerTest.stopServer(server);
        }
    }
}
