package pl.edu.sybeto.yadda.ui.dwr.tree;

/**
 * Gives the nodes of an AJAX tree.
 */
public interface TreeDataSource {

    /**
     * @return the node of the given id with its children
     */
    public TreeNode getNode(String treeId, String parentId);
}
