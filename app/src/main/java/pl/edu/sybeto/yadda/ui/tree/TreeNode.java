/*
 * Holds one node of the hierarchy tree. The identity, display and ordering fields are fixed at
 * construction, while the has-children flag, the expansion state and the children list stay
 * mutable, so the tree can be filled in after the node is made. The two shorter constructors wrap
 * a single sort key and direction into one-element arrays, and pass null classes when none are
 * given. As a result, every node carries parallel sortKeys and sortDescending arrays.
 */
package pl.edu.sybeto.yadda.ui.tree;

import java.util.List;

/**
 * Node of the hierarchy tree sent to the page (as JSON): id, HTML text, CSS classes, state of
 * expansion and children; the sort keys order it among its siblings.
 */
public class TreeNode {

    private final String id;

    private final String text;

    /**
     * Keys compared in turn; the key at index i pairs with sortDescending[i].
     */
    private final String[] sortKeys;

    /**
     * Direction of the key at the same index; true reverses that key's comparison.
     */
    private final boolean[] sortDescending;

    /** Nodes of higher priority come first. */
    private final int orderPriority;

    private final String classes;

    /**
     * Set separately from children, so it can say there are children while the list is still null.
     */
    private boolean hasChildren;

    private boolean expanded;

    /**
     * Null until setChildren is called; no constructor creates a list.
     */
    private List<TreeNode> children;

    public TreeNode(String id, String text, String sortKey, boolean hasChildren, int orderPriority, boolean sortDescending) {
        this(id, text, sortKey, hasChildren, orderPriority, sortDescending, null);
    }

    public TreeNode(String id, String text, String sortKey, boolean hasChildren, int orderPriority, boolean sortDescending,
            String classes) {
        // For example, sortKey "Vol. 2" with sortDescending false becomes keys {"Vol. 2"} and
        // directions {false}.
        this(id, text, new String[] { sortKey }, hasChildren, orderPriority, new boolean[] { sortDescending }, classes);
    }

    public TreeNode(String id, String text, String[] sortKeys, boolean hasChildren, int orderPriority, boolean[] sortDescending,
            String classes) {
        this.id = id;
        this.text = text;
        // The arrays are stored as given, not copied.
        this.sortKeys = sortKeys;
        this.hasChildren = hasChildren;
        this.orderPriority = orderPriority;
        this.sortDescending = sortDescending;
        this.classes = classes;
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getClasses() {
        return classes;
    }

    public String[] getSortKeys() {
        return sortKeys;
    }

    public boolean[] getSortDescending() {
        return sortDescending;
    }

    public int getOrderPriority() {
        return orderPriority;
    }

    public boolean isHasChildren() {
        return hasChildren;
    }

    public void setHasChildren(boolean hasChildren) {
        this.hasChildren = hasChildren;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public List<TreeNode> getChildren() {
        return children;
    }

    public void setChildren(List<TreeNode> children) {
        this.children = children;
    }
}
