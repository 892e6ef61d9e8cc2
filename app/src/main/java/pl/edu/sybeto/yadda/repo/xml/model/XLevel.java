/*
 * Defines one level of a hierarchy class. The parent level and the class are each kept as an id
 * and as an object, set independently of each other.
 */
package pl.edu.sybeto.yadda.repo.xml.model;

/**
 * Definition of a level of a hierarchy class, below its parent level.
 */
public class XLevel extends XObject {

    private String parentRef;
    /**
     * Set directly or by XHierarchyClass.addLevel, which writes the class's xml id here only while
     * this is still null.
     */
    private String hierarchyRef;
    private XLevel parent;
    private XHierarchyClass hierarchyClass;

    public String getParentRef() {
        return parentRef;
    }

    public void setParentRef(String parentRef) {
        this.parentRef = parentRef;
    }

    public String getHierarchyRef() {
        return hierarchyRef;
    }

    public void setHierarchyRef(String hierarchyRef) {
        this.hierarchyRef = hierarchyRef;
    }

    public XLevel getParent() {
        return parent;
    }

    public void setParent(XLevel parent) {
        this.parent = parent;
    }

    public XHierarchyClass getHierarchyClass() {
        return hierarchyClass;
    }

    public void setHierarchyClass(XHierarchyClass hierarchyClass) {
        this.hierarchyClass = hierarchyClass;
    }


}
