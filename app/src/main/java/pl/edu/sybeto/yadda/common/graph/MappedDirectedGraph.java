package pl.edu.sybeto.yadda.common.graph;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Directed graph implementation with dependency analysis support.
 *
 */
public class MappedDirectedGraph {

    private static final Logger log = Logger.getLogger(MappedDirectedGraph.class);

    /**
     * touch is 0 when unvisited, 1 while on the current path and 2 once finished (dfsTouch,
     * getDeps); removeCascade uses 1 alone.
     */
    private class Node {
        int touch = 0;

        public Object name;

        public Object[] deps;

        public List flattenedDepsCache = null;

        public List nodesIn = new ArrayList();

        public List nodesOut = new ArrayList();

        public Node(Object name, Object[] deps) {
            this.name = name;
            this.deps = deps;
        }

        public void touch() {
            touch = 1;
        }

        public void untouch() {
            touch = 0;
        }

        public void clearCache() {
            flattenedDepsCache = null;
        }
    }

    /**
     * graph maps names to Nodes; graphNodes keeps insertion order, which sets the order of roots
     * and resolution.
     */
    private Map graph = new HashMap();

    private List graphNodes = new ArrayList();

    /**
     * Adds node.
     *
     * @param node
     * @param deps
     * @throws GraphException
     *             if node already exists.
     */
    public void addNode(Object node, Object[] deps) throws GraphException {
        if (graph.containsKey(node)) {
            log.error("node " + node + " already defined");
            throw new GraphException("node " + node + " already defined");
        }

        // Null deps count as no dependencies.
        if (deps == null)
            deps = new String[0];

        Node n = new Node(node, deps);
        graphNodes.add(n);
        graph.put(node, n);
    }

    /**
     * Keeps nodes and declared deps, so resolveDeps can rebuild edges; resolveDeps appends, so
     * calling it twice without this duplicates edges.
     */
    protected void clearDeps() {
        for (int i = 0; i < graphNodes.size(); i++) {
            Node node = (Node) graphNodes.get(i);
            node.nodesIn.clear();
            node.nodesOut.clear();
        }
    }

    /**
     * Finds all root nodes.
     *
     * @return nodes without ingoing edges
     */
    public List findRoots() {
        List roots = new ArrayList();
        roots.clear();
        for (int i = 0; i < graphNodes.size(); i++) {
            Node node = (Node) graphNodes.get(i);
            // A root is a node no other node depends on; before resolveDeps every node is one.
            // Node objects are returned, not names.
            if (node.nodesIn.size() == 0)
                roots.add(node);
        }
        return roots;
    }

    /**
     * Builds dependency tables for all nodes.
     *
     * @param panic
     *            throw exception when dependency node constraint violated
     * @param ignoreNode
     *            when set to true deps declared non-existent nodes will be ignored
     * @param cascade
     *            when set to true, and ignoreNode is true, then we remove recursively all descendant nodes of a node with unresolved dependencies
     * @throws GraphException
     *             when node constraint violated
     */
    public void resolveDeps(boolean panic, boolean ignoreNode, boolean cascade) throws GraphException {
        for (int i = 0; i < graphNodes.size(); i++) {
            Node node = (Node) graphNodes.get(i);

            for (int j = 0; j < node.deps.length; j++) {

                // For an undefined dependency, panic throws, ignoreNode detaches or cascades, and
                // with neither flag it is only logged.
                if (!graph.containsKey(node.deps[j])) {
                    log.error("node " + node.deps[j] + " is not defined");

                    if (panic)
                        throw new GraphException("node " + node.deps[j] + " is not defined");
                    else if (ignoreNode && !cascade) {
                        // remove all edges from its ingoing nodes
                        for (int k = 0; k < node.nodesIn.size(); k++) {
                            Node in = (Node) node.nodesIn.get(k);
                            in.nodesOut.remove(node);
                        }
                    } else if (ignoreNode && cascade) {
                        // The removed nodes stood at or before i (only walked nodes have edges),
                        // so the walk goes on with the node that now follows them.
                        int size = graphNodes.size();
                        removeCascade(node);
                        i -= size - graphNodes.size();
                        break;
                    }

                }

                Node nodeDown = (Node) graph.get(node.deps[j]);
                if (nodeDown == null)
                    continue;
                // nodesOut points from a node to its dependencies; nodesIn lists its dependents.
                node.nodesOut.add(nodeDown);
                nodeDown.nodesIn.add(node);
            }
        }
    }

    protected void removeCascade(Node node) {
        // remove all out edges
        if (node.touch == 1)
            return;

        node.touch();
        for (int i = 0; i < node.nodesOut.size(); i++) {
            Node out = (Node) node.nodesOut.get(i);
            out.nodesIn.remove(node);
        }

        // Recursing over dependents removes every node that depends on this one, transitively.
        // Each call takes the dependent out of node.nodesIn, so a copy is walked.
        List dependents = new ArrayList(node.nodesIn);
        for (int i = 0; i < dependents.size(); i++) {
            Node in = (Node) dependents.get(i);
            removeCascade(in);
        }

        graphNodes.remove(node);
        graph.remove(node.name);
        node.untouch();
    }

    protected boolean dfsTouch(Node node) {
        // Meeting a node on the current path (1) ends the walk with false; a finished node (2),
        // shared by several dependents, is not walked again.
        if (node.touch == 2)
            return true;
        if (node.touch == 1)
            return false;

        node.touch();
        for (int i = 0; i < node.nodesOut.size(); i++) {
            Node out = (Node) node.nodesOut.get(i);
            if (!dfsTouch(out))
                return false;
        }

        node.touch = 2;
        return true;
    }

    protected void clearTouches() {
        for (int i = 0; i < graphNodes.size(); i++) {
            Node node = (Node) graphNodes.get(i);
            node.untouch();
        }
    }

    /**
     * Discover if graph is a DAG
     *
     * @return true if the graph is a DAG
     */
    public boolean isDAG() {
        List roots = findRoots();
        // A non-empty graph without roots has a dependent for every node, so it has a cycle.
        if (graphNodes.size() > 0 && roots.size() == 0)
            return false;

        clearTouches();

        for (int i = 0; i < roots.size(); i++) {
            if (!dfsTouch((Node) roots.get(i))) {
                return false;
            }
        }

        // A node not reached from any root is not a DAG node here.
        for (int i = 0; i < graphNodes.size(); i++) {
            Node node = (Node) graphNodes.get(i);
            if (node.touch == 0) {
                clearTouches();
                return false;
            }
        }

        boolean result = true;
        clearTouches();
        return result;
    }

    /**
     * Post-order walk, with dependencies added before the node; 1 means on the current path, so
     * seeing it again is a cycle, and 2 means already added. For A→B, B→C, A→C it gives [C, B, A].
     */
    protected void getDeps(Node node, List acc) throws GraphException {

        if (node.touch == 2)
            return;

        if (node.touch == 1)
            throw new GraphException("Cycle discovered");

        node.touch();

        for (int i = 0; i < node.nodesOut.size(); i++) {
            Node out = (Node) node.nodesOut.get(i);
            getDeps(out, acc);
        }

        acc.add(node);
        node.touch = 2;
    }

    /**
     * Clear all caches in all nodes.
     */
    public void clearCaches() {
        for (int i = 0; i < graphNodes.size(); i++) {
            Node node = (Node) graphNodes.get(i);
            node.clearCache();
        }
    }

    /**
     * Gets flattened dependencies of a given node.
     *
     * @param name
     * @param cache
     *            use caching for node dependecy list
     * @return names of the node's dependencies, dependencies first, the node itself last
     * @throws GraphException
     */
    public List getFlattenedDeps(Object name, boolean cache) throws GraphException {
        if (!graph.containsKey(name))
            throw new GraphException("Node " + name + " is not defined");
        Node node = (Node) graph.get(name);
        // The cached list is returned as is and is not refreshed when edges change; call
        // clearCaches.
        if (cache && node.flattenedDepsCache != null) {
            log.debug("data cached for node " + node.name);
            return node.flattenedDepsCache;
        }

        List deps = new ArrayList();
        // A walk that threw left its touches set, so they are cleared first.
        clearTouches();
        getDeps(node, deps);

        List resDeps = new ArrayList();
        for (int i = 0; i < deps.size(); i++) {
            Node d = (Node) deps.get(i);
            // Resetting touches lets the next walk start clean; on success every touched node is
            // in deps.
            d.untouch();
            resDeps.add(d.name);
        }

        if (cache) {
            node.flattenedDepsCache = resDeps;
        }

        return resDeps;
    }

    /**
     * Gets flattened dependencies of all given nodes; an exception is thrown when a node is not defined or a cycle is found.
     */
    public List getFlattenedDeps(List names) throws GraphException {
        List deps = new ArrayList();
        clearTouches();

        for (int i = 0; i < names.size(); i++) {
            Object name = names.get(i);
            if (!graph.containsKey(name)) {
                log.error("Node " + name + " not found");
                throw new GraphException("Node " + name + " not found");
            }
            Node node = (Node) graph.get(name);

            // The accumulator is shared, so nodes already added for an earlier name have touch 2
            // and are not added twice.
            getDeps(node, deps);
        }

        List resDeps = new ArrayList();
        for (int i = 0; i < deps.size(); i++) {
            Node d = (Node) deps.get(i);
            d.untouch();
            resDeps.add(d.name);
        }

        return resDeps;
    }

}
