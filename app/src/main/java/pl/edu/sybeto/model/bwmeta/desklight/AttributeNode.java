/*
 * Models a tree of key-value attributes: each node holds a key, a value and a list of child nodes.
 * Ordering looks only at key and value, with null before any string, while equals and hashCode
 * also take in the children, so two nodes can compare as 0 yet be unequal. clone copies the whole
 * tree, and getAttributesByKey filters a flat list by key through Identified.eq.
 */
package pl.edu.sybeto.model.bwmeta.desklight;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A key-value attribute, which may hold nested attributes. Attributes sort by key, then value.
 */
public class AttributeNode implements Serializable, Cloneable, Comparable<AttributeNode> {

    private String key;
    private String value;
    private List<AttributeNode> children = new ArrayList<AttributeNode>();

    public AttributeNode() {
    }

    public AttributeNode(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * @return the attributes of the list that have the key, in list order
     */
    public static List<AttributeNode> getAttributesByKey(List<AttributeNode> attributes, String key) {
        List<AttributeNode> res = new ArrayList<AttributeNode>();
        // Only the given list is searched, not the children of its nodes; a null list gives an
        // empty result rather than null.
        if (attributes != null) {
            for (AttributeNode a : attributes) {
                if (Identified.eq(key, a.getKey())) {
                    res.add(a);
                }
            }
        }
        return res;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public List<AttributeNode> getChildren() {
        return children;
    }

    public void setChildren(List<AttributeNode> children) {
        this.children = children;
    }

    public int compareTo(AttributeNode o) {
        int c = compare(key, o.key);
        return c != 0 ? c : compare(value, o.value);
    }

    private static int compare(String a, String b) {
        // Nulls sort first: compare(null, "a") is -1, compare("a", null) is 1 and two nulls give
        // 0.
        return a == null ? (b == null ? 0 : -1) : b == null ? 1 : a.compareTo(b);
    }

    @Override
    public AttributeNode clone() {
        // Builds a new node and clones every child recursively, so the copy shares no child list
        // or child node with the original.
        AttributeNode a = new AttributeNode(key, value);
        for (AttributeNode c : children) {
            a.children.add(c.clone());
        }
        return a;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AttributeNode)) {
            return false;
        }
        AttributeNode a = (AttributeNode) o;
        return Identified.eq(key, a.key) && Identified.eq(value, a.value) && children.equals(a.children);
    }

    @Override
    public int hashCode() {
        // Mixes key, value and children with factor 31, each null string counting as 0, matching
        // the three parts that equals compares.
        return ((key == null ? 0 : key.hashCode()) * 31 + (value == null ? 0 : value.hashCode())) * 31 + children.hashCode();
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }
}
