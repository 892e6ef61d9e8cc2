/*
 * Records where an element sits in one hierarchy. The level and the hierarchy class are each held
 * twice, as the id written in the document and as the object, and the parent as a list of element
 * ids next to a list of parent elements. The setters keep the two sides independent, so nothing
 * here checks that an object matches its id. Position and range are kept as unparsed strings.
 */
package pl.edu.sybeto.yadda.repo.xml.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Place of an element in a hierarchy: the level, the hierarchy class, the parent element and the position or range.
 */
public class XHierarchy {

    private String levelRef;
    private String hierarchyClassRef;
    private XLevel level;
    private XHierarchyClass hierarchyClass;
    private String position;
    private String rangeFrom;
    private String rangeTo;
    /**
     * Both lists start empty; their setters replace them with the caller's lists, after which
     * addElementRef appends to the list the caller passed.
     */
    private List<String> elementRefs = new ArrayList<String>();
    private List<XElement> parents = new ArrayList<XElement>();

    public String getLevelRef() {
        return levelRef;
    }

    public void setLevelRef(String levelRef) {
        this.levelRef = levelRef;
    }

    public String getHierarchyClassRef() {
        return hierarchyClassRef;
    }

    public void setHierarchyClassRef(String hierarchyClassRef) {
        this.hierarchyClassRef = hierarchyClassRef;
    }

    public XLevel getLevel() {
        return level;
    }

    public void setLevel(XLevel level) {
        this.level = level;
    }

    public XHierarchyClass getHierarchyClass() {
        return hierarchyClass;
    }

    public void setHierarchyClass(XHierarchyClass hierarchyClass) {
        this.hierarchyClass = hierarchyClass;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getRangeFrom() {
        return rangeFrom;
    }

    public void setRangeFrom(String rangeFrom) {
        this.rangeFrom = rangeFrom;
    }

    public String getRangeTo() {
        return rangeTo;
    }

    public void setRangeTo(String rangeTo) {
        this.rangeTo = rangeTo;
    }

    public List<String> getElementRefs() {
        return elementRefs;
    }

    public void setElementRefs(List<String> elementRefs) {
        this.elementRefs = elementRefs;
    }

    public List<XElement> getParents() {
        return parents;
    }

    public void setParents(List<XElement> parents) {
        this.parents = parents;
    }

    /**
     * Sets both ends at once; either may be null, and neither is compared with the other or with
     * position.
     */
    public void setRange(String from, String to) {
        this.rangeFrom = from;
        this.rangeTo = to;
    }

    /**
     * Adds a reference to the parent element.
     */
    public void addElementRef(String ref) {
        elementRefs.add(ref);
    }

}
