package pl.edu.sybeto.yadda.ui.dwr.tree;

import java.util.List;

/**
 * A node of an AJAX tree: its id, its parent's id, the row it shows, and its children once
 * fetched.
 */
public class TreeNode {

    public String id;

    public String parentId;

    public Object data;

    /**
     * Marks a node with no children to expand.
     */
    public boolean leaf;

    public boolean root;

    /**
     * Null until a data source fills it.
     */
    public List<TreeNode> children;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
