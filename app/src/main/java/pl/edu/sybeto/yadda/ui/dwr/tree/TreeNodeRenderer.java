package pl.edu.sybeto.yadda.ui.dwr.tree;

/**
 * Renders a tree node as HTML table cells.
 */
public interface TreeNodeRenderer {

    /**
     * Both methods append markup to buf instead of returning it.
     */
    public void renderNodeCollapsed(StringBuffer buf, String treeId, String rowId, String nodeId, TreeNode node);

    public void renderNodeExpanded(StringBuffer buf, String treeId, String rowId, String nodeId, TreeNode node);
}
