package pl.edu.sybeto.yadda.common.graph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
}
