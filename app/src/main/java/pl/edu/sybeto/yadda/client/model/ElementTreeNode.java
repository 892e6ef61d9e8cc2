package pl.edu.sybeto.yadda.client.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * A node of the hierarchy tree as stored in the children part (ELEMENT_CHILDREN_V3): an element
 * and its children in each hierarchy. Nodes are equal when their ids are.
 */
public class ElementTreeNode implements Serializable {

    private static final long serialVersionUID = 1L;

    private String extid;

    /** hierarchy id -> children in that hierarchy */
    private Map<String, Set<ElementTreeNode>> children = new HashMap<String, Set<ElementTreeNode>>();

    public ElementTreeNode() {
    }

    public ElementTreeNode(String extid) {
        this.extid = extid;
    }

    public String getExtid() {
        return extid;
    }

    /**
     * Returns the live map, so changes made through it change this node. Each hierarchy holds a
     * set, so a child with a given extid appears at most once per hierarchy.
     */
    public Map<String, Set<ElementTreeNode>> getChildren() {
        return children;
    }

    @Override
    public boolean equals(Object o) {
        // Only extid counts here. Nodes with different children but the same extid are equal, and
        // two nodes with null extid are equal.
        return o instanceof ElementTreeNode && (extid == null ? ((ElementTreeNode) o).extid == null
                : extid.equals(((ElementTreeNode) o).extid));
    }

    @Override
    public int hashCode() {
        return extid == null ? 0 : extid.hashCode();
    }
}
