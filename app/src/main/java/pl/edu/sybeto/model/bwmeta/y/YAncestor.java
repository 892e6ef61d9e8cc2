/*
 * Describes one ancestor of an element through its level and identity, on top of the element
 * information it inherits. Setters return this so that they chain with the inherited adders.
 */
package pl.edu.sybeto.model.bwmeta.y;

/**
 * An ancestor of an element in a structure: the ancestor's identity (element id) and level, with
 * a copy of its element information (names, ids, contributors, ...).
 */
public class YAncestor extends AbstractElementInfo<YAncestor> {
    private static final long serialVersionUID = 1L;

    private String level;
    private String identity;

    public YAncestor() {
    }

    public YAncestor(String level, String identity) {
        this.level = level;
        this.identity = identity;
    }

    /**
     * A null name is not added, so the ancestor is left with no names rather than with a null
     * entry.
     */
    public YAncestor(String level, String identity, YName name) {
        this(level, identity);
        if (name != null) {
            addName(name);
        }
    }

    public String getLevel() {
        return level;
    }

    public YAncestor setLevel(String level) {
        this.level = level;
        return this;
    }

    public String getIdentity() {
        return identity;
    }

    public YAncestor setIdentity(String identity) {
        this.identity = identity;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        // Adds level and identity to the inherited comparison, with null matching null.
        return super.equals(o) && YElement.eq(level, ((YAncestor) o).level)
                && YElement.eq(identity, ((YAncestor) o).identity);
    }

    @Override
    public int hashCode() {
        // Hashes identity but not level; this is still consistent with equals, because equal
        // ancestors always share an identity.
        return 31 * super.hashCode() + (identity == null ? 0 : identity.hashCode());
    }
}
