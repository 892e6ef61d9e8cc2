/*
 * Keeps a set of HierarchyHint rows naming the ancestors of one element in one hierarchy class.
 * addHierarchyHint inserts the hint and also points the hint back at this dump, so both sides of
 * the link agree.
 */
package pl.edu.sybeto.yadda.repo.model;

import java.io.Serializable;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Copy of the ancestors of an element in one hierarchy class, as hints per level.
 */
public class HierarchyDump extends StampableObject implements Serializable {

    private static final long serialVersionUID = 1L;

    private long id = -1L;
    private String hierarchyDumpClass;
    private Element element;
    private Set<HierarchyHint> hierarchyHintSet;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getHierarchyDumpClass() {
        return hierarchyDumpClass;
    }

    public void setHierarchyDumpClass(String hierarchyDumpClass) {
        this.hierarchyDumpClass = hierarchyDumpClass;
    }

    public Element getElement() {
        return element;
    }

    public void setElement(Element element) {
        this.element = element;
    }

    /**
     * Returns null until a set is given or the first hint is added.
     */
    public Set<HierarchyHint> getHierarchyHintSet() {
        return hierarchyHintSet;
    }

    public void setHierarchyHintSet(Set<HierarchyHint> hierarchyHintSet) {
        this.hierarchyHintSet = hierarchyHintSet;
    }


    /**
     * Creates the set lazily as a LinkedHashSet, so hints keep their insertion order. Adding the
     * same hint object again leaves one entry but resets its back-link. A null hint is stored and
     * then fails at setHierarchyDump.
     */
    public void addHierarchyHint(HierarchyHint hint) {
        if (hierarchyHintSet == null) {
            hierarchyHintSet = new LinkedHashSet<HierarchyHint>();
        }
        hierarchyHintSet.add(hint);
        hint.setHierarchyDump(this);
    }

}
