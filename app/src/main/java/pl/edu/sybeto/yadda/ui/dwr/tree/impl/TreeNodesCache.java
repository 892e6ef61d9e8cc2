package pl.edu.sybeto.yadda.ui.dwr.tree.impl;

import java.util.HashMap;
import java.util.Map;

import pl.edu.sybeto.yadda.ui.dwr.tree.TreeDataSource;
import pl.edu.sybeto.yadda.ui.dwr.tree.TreeNode;

/**
 * Session cache of the tree nodes already fetched from a tree data source, keyed by tree and node
 * id; emptied when a new journal is shown.
 */
public class TreeNodesCache {

    private final Map<String, TreeNode> nodes = new HashMap<String, TreeNode>();

    /** Gives the cached node, fetching it from the source on first use. */
    public synchronized TreeNode getNode(TreeDataSource source, String treeId, String nodeId) {
        // Tree "t1" and node "42" give "t1/42". Ids containing "/" can share a key.
        String key = treeId + "/" + nodeId;
        TreeNode node = nodes.get(key);
        if (node == null) {
            node = source.getNode(treeId, nodeId);
            // A null result is fetched again on the next call, since get cannot tell it from a
            // miss.
            nodes.put(key, node);
        }
        return node;
    }

    public synchronized void purgeCache() {
        nodes.clear();
    }
}
