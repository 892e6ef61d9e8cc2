/*
 * Imports a two-row KIM file into a native Sesame store with RunKimToSesameImporter, then renames
 * the identity predicate with RunSesamePersonManipulator. Each tool and each count opens the store
 * folder in turn. The count helper shuts its repository down, so the folder is free again before
 * the next tool runs.
 */
package pl.edu.sybeto.yadda.remoting.cli;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.openrdf.model.URI;
import org.openrdf.repository.RepositoryConnection;
import org.openrdf.repository.sail.SailRepository;
import org.openrdf.sail.nativerdf.NativeStore;

import pl.edu.sybeto.yadda.tools.relations.SesameFeeder;

public class RunSesamePersonManipulatorTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Counts statements whose predicate is SesameFeeder.NS plus the given local name, with any
     * subject and object and without inferred statements.
     */
    private static int count(File store, String predicate) throws Exception {
        SailRepository repository = new SailRepository(new NativeStore(store));
        repository.initialize();
        RepositoryConnection c = repository.getConnection();
        try {
            URI p = repository.getValueFactory().createURI(SesameFeeder.NS + predicate);
            return c.getStatements(null, p, null, false).asList().size();
        } finally {
            c.close();
            repository.shutDown();
        }
    }

    @Test
    public void kimOccurrencesAreLoadedAndARelationIsRenamed() throws Exception {
        File kim = tmp.newFile("kim.txt");
        // A header line starting with "#" and two tab-separated rows, both with identity p1; the
        // second row has an extra e-mail column.
        FileUtils.writeStringToFile(kim, "# id\ttitle\tauthor\tidentity\n"
                + "e1\tFirst paper\tJan Kowalski\tp1\n"
                + "e2\tSecond paper\tJ. Kowalski\tp1\tjk@example.org\n", "UTF-8");
        File store = tmp.newFolder("store");
        RunKimToSesameImporter.main(new String[] { "-r", store.getPath(), "-k", kim.getPath() });
        // One identity statement is expected per row, two in all.
        assertEquals(2, count(store, "identity"));

        // -o names the old predicate and -n the new one.
        RunSesamePersonManipulator.main(new String[] { "-s", store.getPath(), "-o", "identity", "-n", "trueIdentity" });

        // After the rename no identity statement is left, and both have moved to trueIdentity.
        assertEquals(0, count(store, "identity"));
        assertEquals(2, count(store, "trueIdentity"));
    }
}
