/*
 * Defines a hierarchy class with an owner, kept as an id and as a personality object, and its
 * levels in the order they are added.
 */
package pl.edu.sybeto.yadda.repo.xml.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Definition of a hierarchy class with its owner and levels.
 */
public class XHierarchyClass extends XObject {

    private String ownerRef;
    private XPersonality owner;
    private List<XLevel> levels = new ArrayList<XLevel>();

    public String getOwnerRef() {
        return ownerRef;
    }

    public void setOwnerRef(String ownerRef) {
        this.ownerRef = ownerRef;
    }

    public XPersonality getOwner() {
        return owner;
    }

    public void setOwner(XPersonality owner) {
        this.owner = owner;
    }

    public List<XLevel> getLevels() {
        return levels;
    }

    public void setLevels(List<XLevel> levels) {
        this.levels = levels;
    }

    /**
     * Appends the level and, if it names no hierarchy yet, stamps it with this class's xml id; a
     * level whose ref is already set keeps it even if it names another class. A null level throws
     * NullPointerException.
     */
    public void addLevel(XLevel level) {
        levels.add(level);
        if (level.getHierarchyRef() == null) {
            level.setHierarchyRef(getXmlId());
        }
    }

}
