package pl.edu.sybeto.yadda.repo.model.views;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 
 * This bean describes a logical entity which serves a purpose of holding relationship between two
 * types of objects - those relationship can be seen as relationship between parent and child.
 * In case of first level objects such relationship has no value and should be null.
 * 
 */
public class Relation implements Serializable {
    private static final long serialVersionUID = 1247527083603190179L;

    private String              levelExtId          = null;
    private String              elementExtId        = null;
    private String              defaultName         = null;
    private String              parentExtId         = null;
    private String              parentLevelExtId    = null;

    /**
     * Both maps index the same children that addChild adds: one by level ext id, the other by
     * element ext id.
     */
    private Map<String, Set<Relation>> childrenByLevel = new HashMap<String, Set<Relation>>();

    private Map<String, Relation> childrenByExtId = new HashMap<String, Relation>();

    /**
     * The ext-id map keeps only the last child added per ext id, while the level set keeps every
     * child that is not equal to another. A null child throws NullPointerException.
     */
    public void addChild(Relation child) {
        childrenByExtId.put(child.getElementExtId(), child);
        
        // A null level ext id is valid here because HashMap accepts a null key.
        if (childrenByLevel.keySet().contains(child.getLevelExtId())) {
            childrenByLevel.get(child.getLevelExtId()).add(child);
        } else {
            Set<Relation> rels = new HashSet<Relation>();
            rels.add(child);
            childrenByLevel.put(child.getLevelExtId(), rels);
        }
    }

    public Relation getChild(String extId) {
        return childrenByExtId.get(extId);
    }

    public Set<Relation> getChildren(String level) {
        // Returns null when no child was added for that level.
        return childrenByLevel.get(level);
    }

    /**
     * Replaces only the level index; childrenByExtId is left unchanged.
     */
    public void setChildrenByLevel(Map<String, Set<Relation>> childrenByLevel) {
        this.childrenByLevel = childrenByLevel;
    }

    /**
     * @return the element's default name.
     */
    public String getDefaultName() {
        return defaultName;
    }

    /**
     * @param defaultName the element's default name.
     */
    public void setDefaultName(String defaultName) {
        this.defaultName = defaultName;
    }

    /**
     * @return the elementExtId an id of an element used in publication model. 
     */
    public String getElementExtId() {
        return elementExtId;
    }

    /**
     * @param elementExtId the elementExtId to set
     */
    public void setElementExtId(String elementExtId) {
        this.elementExtId = elementExtId;
    }

    /**
     * @return the levelExtId a name of hierarchy level
     */
    public String getLevelExtId() {
        return levelExtId;
    }

    /**
     * @param levelExtId the levelExtId to set
     */
    public void setLevelExtId(String levelExtId) {
        this.levelExtId = levelExtId;
    }

    /**
     * @return a level of parent of given object
     */
    public String getParentLevelExtId() {
        return parentLevelExtId;
    }

    /**
     * @param parentLevelExtId parent level to set. Should be sensibly same as the level of parent object
     */
    public void setParentLevelExtId(String parentLevelExtId) {
        this.parentLevelExtId = parentLevelExtId;
    }

    /**
     * @return id of parent object
     */
    public String getParentExtId() {
        return parentExtId;
    }

    /**
     * @param parentExtId the parentExtId to set
     */
    public void setParentExtId(String parentExtId) {
        this.parentExtId = parentExtId;
    }

    /**
     * Children and parentLevelExtId take no part in hashing or equality. A child whose name or ext
     * ids change after addChild can no longer be found in its level HashSet.
     */
    @Override
    public int hashCode() {
        final int PRIME = 31;
        int result = 1;
        result = PRIME * result +
                 ((defaultName == null) ? 0 : defaultName.hashCode());
        result = PRIME * result +
                 ((elementExtId == null) ? 0 : elementExtId.hashCode());
        result = PRIME * result +
                 ((levelExtId == null) ? 0 : levelExtId.hashCode());
        result = PRIME * result +
                 ((parentExtId == null) ? 0 : parentExtId.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        final Relation other = (Relation) obj;
        if (defaultName == null) {
            if (other.defaultName != null)
                return false;
        } else if (!defaultName.equals(other.defaultName))
            return false;
        if (elementExtId == null) {
            if (other.elementExtId != null)
                return false;
        } else if (!elementExtId.equals(other.elementExtId))
            return false;
        if (levelExtId == null) {
            if (other.levelExtId != null)
                return false;
        } else if (!levelExtId.equals(other.levelExtId))
            return false;
        if (parentExtId == null) {
            if (other.parentExtId != null)
                return false;
        } else if (!parentExtId.equals(other.parentExtId))
            return false;
        return true;
    }

    /**
     * @return a map {@code <children ext id, child relation>}
     */
    public Map<String, Relation> getChildrenByExtId() {
        // Returns the live map, so changes made through it affect this relation.
        return childrenByExtId;
    }

    /**
     * @return a map {@code <children level ext id, set of child relation>}
     */
    public Map<String, Set<Relation>> getChildrenByLevel() {
        return childrenByLevel;
    }
}
