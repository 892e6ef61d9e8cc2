package pl.edu.sybeto.model.bwmeta.y;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The place of an element in one hierarchy: the hierarchy class, the element's current level and
 * position, and its ancestors.
 */
public class YStructure implements Serializable {
    private static final long serialVersionUID = 1L;

    /** Levels of the journal hierarchy from the top down; used to find the nearest ancestor. */
    static final List<String> JOURNAL_LEVELS = Arrays.asList(
            "bwmeta1.level.hierarchy_Journal_Publisher", "bwmeta1.level.hierarchy_Journal_Journal",
            "bwmeta1.level.hierarchy_Journal_Year", "bwmeta1.level.hierarchy_Journal_Volume",
            "bwmeta1.level.hierarchy_Journal_Number", "bwmeta1.level.hierarchy_Journal_Article");

    private String hierarchy;
    private YCurrent current;
    private List<YAncestor> ancestors = new ArrayList<YAncestor>();

    public YStructure() {
    }

    public YStructure(String hierarchy) {
        this.hierarchy = hierarchy;
    }

    public String getHierarchy() {
        return hierarchy;
    }

    public YStructure setHierarchy(String hierarchy) {
        this.hierarchy = hierarchy;
        return this;
    }

    public YCurrent getCurrent() {
        return current;
    }

    public YStructure setCurrent(YCurrent current) {
        this.current = current;
        return this;
    }

    public List<YAncestor> getAncestors() {
        return ancestors;
    }

    /**
     * The list is kept, not copied. Null becomes a new empty list, so ancestors is never null.
     */
    public YStructure setAncestors(List<YAncestor> ancestors) {
        this.ancestors = ancestors == null ? new ArrayList<YAncestor>() : ancestors;
        return this;
    }

    public YStructure addAncestor(YAncestor ancestor) {
        ancestors.add(ancestor);
        return this;
    }

    /** The ancestor at the given level, or null. */
    public YAncestor getAncestor(String level) {
        for (YAncestor a : ancestors) {
            if (level.equals(a.getLevel())) {
                return a;
            }
        }
        return null;
    }

    /**
     * The direct parent: of the ancestors on known journal levels the lowest one; when no
     * ancestor has a known level, the first ancestor; null when there are no ancestors.
     */
    public YAncestor getParent() {
        // Depth starts at -1 and the comparison is strict. An ancestor with an unlisted or null
        // level never wins, and on equal depth the earliest one is kept. For example, Journal and
        // Volume ancestors give Volume (index 3 beats 1).
        YAncestor parent = null;
        int depth = -1;
        for (YAncestor a : ancestors) {
            int d = JOURNAL_LEVELS.indexOf(a.getLevel());
            if (d > depth) {
                depth = d;
                parent = a;
            }
        }
        // This fallback only happens when no ancestor has a listed level. An ancestor built with a
        // null level, as DLToYConverter does, ends up here.
        if (parent == null && !ancestors.isEmpty()) {
            parent = ancestors.get(0);
        }
        return parent;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof YStructure)) {
            return false;
        }
        YStructure s = (YStructure) o;
        return YElement.eq(hierarchy, s.hierarchy) && YElement.eq(current, s.current) && ancestors.equals(s.ancestors);
    }

    @Override
    public int hashCode() {
        // current is left out of the hash but compared in equals.
        return (hierarchy == null ? 0 : hierarchy.hashCode()) * 31 + ancestors.hashCode();
    }
}
