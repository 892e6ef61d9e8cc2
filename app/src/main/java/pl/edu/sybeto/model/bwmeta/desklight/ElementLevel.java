/*
 * Records where an element sits in one hierarchy: the level's ext id, the parent's ext id and a
 * position string. The hierarchy itself is not stored but derived from the level id on each call
 * through HierarchyLevelIdSupport, so changing the level also changes the hierarchy.
 */
package pl.edu.sybeto.model.bwmeta.desklight;

import java.io.Serializable;

import pl.edu.sybeto.model.bwmeta.desklight.utils.HierarchyLevelIdSupport;

/**
 * The place of an element in one hierarchy: its level there, its parent and its position.
 */
public class ElementLevel implements Serializable {

    private String levelExtId;
    private String parentExtId;
    private String position;

    public ElementLevel() {
    }

    public ElementLevel(String levelExtId, String parentExtId) {
        this.levelExtId = levelExtId;
        this.parentExtId = parentExtId;
    }

    public String getLevelExtId() {
        return levelExtId;
    }

    public void setLevelExtId(String levelExtId) {
        this.levelExtId = levelExtId;
    }

    /** @return the id of the hierarchy of the level */
    public String getHierarchyExtId() {
        // Computed on every call, never cached; Element.getElementLevel relies on it to find an
        // element's level in a given hierarchy.
        return HierarchyLevelIdSupport.getHierarchyForLevel(levelExtId);
    }

    public String getParentExtId() {
        return parentExtId;
    }

    public void setParentExtId(String parentExtId) {
        this.parentExtId = parentExtId;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ElementLevel)) {
            return false;
        }
        ElementLevel l = (ElementLevel) o;
        return Identified.eq(levelExtId, l.levelExtId) && Identified.eq(parentExtId, l.parentExtId)
                && Identified.eq(position, l.position);
    }

    @Override
    public int hashCode() {
        // Only levelExtId is hashed, which stays consistent with equals because equal levels share
        // it.
        return levelExtId == null ? 0 : levelExtId.hashCode();
    }
}
