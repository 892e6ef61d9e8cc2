package pl.edu.sybeto.yadda.repo.xml.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Copy of the ancestors of an element in one hierarchy class, as hints per level.
 */
public class XHierarchyDump {

    private String classId;
    /**
     * Hints keep the order they were added; setHierarchyHints stores the given list itself, so
     * later adds go into that list.
     */
    private List<XHierarchyHint> hierarchyHints = new ArrayList<XHierarchyHint>();

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public List<XHierarchyHint> getHierarchyHints() {
        return hierarchyHints;
    }

    public void setHierarchyHints(List<XHierarchyHint> hierarchyHints) {
        this.hierarchyHints = hierarchyHints;
    }

    public void addHierarchyHint(XHierarchyHint hint) {
        hierarchyHints.add(hint);
    }

}
