/*
 * One ancestor entry inside a HierarchyDump: its level, the ancestor's ext id and name, and a
 * back-link to the dump. It does not override equals, so a dump's set treats two hints as distinct
 * unless they are the same object.
 */
package pl.edu.sybeto.yadda.repo.model;

import java.io.Serializable;

/**
 * Hint naming an ancestor of an element at a level, kept in a hierarchy dump.
 */
public class HierarchyHint implements Serializable {

    private static final long serialVersionUID = 1L;

    private long id = -1L;
    private String level;
    private String extId;
    private String name;
    private HierarchyDump hierarchyDump;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getExtId() {
        return extId;
    }

    public void setExtId(String extId) {
        this.extId = extId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public HierarchyDump getHierarchyDump() {
        return hierarchyDump;
    }

    /**
     * Normally called by HierarchyDump.addHierarchyHint; calling it alone does not put the hint
     * into the dump's set.
     */
    public void setHierarchyDump(HierarchyDump hierarchyDump) {
        this.hierarchyDump = hierarchyDump;
    }


}
