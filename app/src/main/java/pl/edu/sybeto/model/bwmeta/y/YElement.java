package pl.edu.sybeto.model.bwmeta.y;

import java.util.ArrayList;
import java.util.List;

/**
 * The Y model element: an identified object with its structures (positions in hierarchies) and
 * all the element information of {@link AbstractElementInfo}.
 */
public class YElement extends AbstractElementInfo<YElement> implements YExportable {
    private static final long serialVersionUID = 1L;

    private String id;
    private List<YStructure> structures = new ArrayList<YStructure>();

    public YElement() {
    }

    public YElement(String id) {
        this.id = id;
    }

    @Override
    public String getId() {
        return id;
    }

    public YElement setId(String id) {
        this.id = id;
        return this;
    }

    public List<YStructure> getStructures() {
        return structures;
    }

    public YElement setStructures(List<YStructure> structures) {
        // The given list is stored without copying. Null becomes an empty list, so structures is
        // never null.
        this.structures = structures == null ? new ArrayList<YStructure>() : structures;
        return this;
    }

    public YElement addStructure(YStructure structure) {
        structures.add(structure);
        return this;
    }

    /** The structure in the given hierarchy class, or null. */
    public YStructure getStructure(String hierarchy) {
        // Returns the first match in list order. The argument must not be null, since equals is
        // called on it. Structures with a null hierarchy never match.
        for (YStructure s : structures) {
            if (hierarchy.equals(s.getHierarchy())) {
                return s;
            }
        }
        return null;
    }

    /** The plain-text value of the first attribute with the given key, or null. */
    public String getOneAttributeValue(String key) {
        return getOneAttributeSimpleValue(key);
    }

    @Override
    public boolean equals(Object o) {
        // Structures are compared as a list, so their order counts.
        return super.equals(o) && eq(id, ((YElement) o).id) && structures.equals(((YElement) o).structures);
    }

    @Override
    public int hashCode() {
        return 31 * super.hashCode() + (id == null ? 0 : id.hashCode());
    }

    /**
     * Null-safe equality used across the Y model: two nulls are equal, and null never equals a
     * non-null value.
     */
    static boolean eq(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public String toString() {
        return "YElement[" + id + "]";
    }
}
