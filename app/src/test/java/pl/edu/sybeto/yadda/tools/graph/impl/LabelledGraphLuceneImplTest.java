/*
 * Checks LabelledGraphLuceneImpl kept in a temporary folder. It covers edges with and without a
 * label, queries by source and by target, deleting a vertex's edges of one label, and that the
 * remaining state is still there after closing and reopening the same folder.
 */
package pl.edu.sybeto.yadda.tools.graph.impl;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LabelledGraphLuceneImplTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void edgesAreFoundByLabelAndSurviveReopening() throws Exception {
        LabelledGraphLuceneImpl g = new LabelledGraphLuceneImpl(tmp.getRoot());
        g.addEdge("a", "b", "cites");
        g.addEdge("a#x", "c", "cites");
        // An edge with no label: getTargets(a) returns it, but the query for label cites does not.
        g.addEdge("a", "d");
        assertEquals(new HashSet<String>(Arrays.asList("b", "d")), g.getTargets("a"));
        // '#' inside a vertex must not mix with the vertex/label separator
        assertEquals(Collections.singleton("b"), g.getTargets("a", "cites"));
        // Reverse lookup by target and label finds the source a#x, kept whole including its '#'.
        assertEquals(Collections.singleton("a#x"), g.getSources("c", "cites"));
        // Removes only a's cites edges: b goes, while the unlabelled edge to d stays.
        g.deleteEdgesFrom("a", "cites");
        assertEquals(Collections.singleton("d"), g.getTargets("a"));
        g.close();

        // A new instance on the same folder sees the state after the deletion, so close must have
        // written it out.
        LabelledGraphLuceneImpl reopened = new LabelledGraphLuceneImpl(tmp.getRoot());
        assertEquals(Collections.singleton("d"), reopened.getTargets("a"));
        reopened.close();
    }
}
