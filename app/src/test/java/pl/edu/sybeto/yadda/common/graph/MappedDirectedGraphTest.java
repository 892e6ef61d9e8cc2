package pl.edu.sybeto.yadda.common.graph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;

import org.junit.Test;

public class MappedDirectedGraphTest {

    @Test
    public void nodesSharingADependencyFormADag() throws Exception {
        // A and C are roots that both depend on D; B also depends on D, so A-B-D, A-D and C-D meet at D
        MappedDirectedGraph graph = new MappedDirectedGraph();
        graph.addNode("A", new String[] {"B", "D"});
        graph.addNode("B", new String[] {"D"});
        graph.addNode("C", new String[] {"D"});
        graph.addNode("D", null);
        graph.resolveDeps(true, false, false);

        assertTrue(graph.isDAG());
        assertEquals(Arrays.asList("D", "B", "A"), graph.getFlattenedDeps("A", false));
    }

    @Test
    public void cascadingRemovalTakesEveryDependent() throws Exception {
        // A and B both depend on C, whose dependency X is not defined: all three go, D stays
        MappedDirectedGraph graph = new MappedDirectedGraph();
        graph.addNode("A", new String[] {"C"});
        graph.addNode("B", new String[] {"C"});
        graph.addNode("C", new String[] {"X"});
        graph.addNode("D", null);
        graph.resolveDeps(false, true, true);

        for (String removed : new String[] {"A", "B", "C"}) {
            try {
                graph.getFlattenedDeps(removed, false);
                fail(removed + " kept although it depends on an undefined node");
            } catch (GraphException e) {
                // expected
            }
        }
        assertEquals(Arrays.asList("D"), graph.getFlattenedDeps("D", false));
    }

    @Test
    public void nodesAfterACascadingRemovalKeepTheirDependencies() throws Exception {
        // A goes for its undefined dependency X; B, next in line, still depends on C
        MappedDirectedGraph graph = new MappedDirectedGraph();
        graph.addNode("A", new String[] {"X", "B"});
        graph.addNode("B", new String[] {"C"});
        graph.addNode("C", null);
        graph.resolveDeps(false, true, true);

        assertEquals(Arrays.asList("C", "B"), graph.getFlattenedDeps("B", false));
        assertTrue(graph.isDAG());
    }

    @Test
    public void aQueryThatMeetsACycleLeavesTheNextQueryWhole() throws Exception {
        // as for the modes of the authentication modules: A reaches the cycle B-C after E, D needs E alone
        MappedDirectedGraph graph = new MappedDirectedGraph();
        graph.addNode("A", new String[] {"E", "B"});
        graph.addNode("B", new String[] {"C"});
        graph.addNode("C", new String[] {"B"});
        graph.addNode("D", new String[] {"E"});
        graph.addNode("E", null);
        graph.resolveDeps(false, false, false);

        try {
            graph.getFlattenedDeps(Arrays.asList("A"));
            fail("cycle B-C not found");
        } catch (GraphException e) {
            // expected
        }
        assertEquals(Arrays.asList("E", "D"), graph.getFlattenedDeps(Arrays.asList("D")));
    }
}
