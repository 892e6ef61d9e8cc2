/*
 * Records where an element sits in one hierarchy: the level and hierarchy class by ext id, the
 * parent element, and a position or a from/to range. The parent is kept twice, as an object and as
 * an ext id string, and no setter keeps the two in step, so callers set whichever they have.
 * ModelUtils.getLevel picks one of an element's levels by exact, case-sensitive String.equals on
 * hierarchyClassExtId.
 */
package pl.edu.sybeto.yadda.repo.model;

import java.io.Serializable;

/**
 * Place of an element in a hierarchy: the level, the hierarchy class, the parent element and the position or range (e.g. of pages).
 */
public class ElementLevel extends StampableObject implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Starts at -1, the unsaved-id marker that IID documents.
     */
    private long id = -1L;
    private Element element;
    private String levelExtId;
    private String hierarchyClassExtId;
    private Element parentElement;
    /**
     * Kept apart from parentElement: setParentElement does not fill it, and this setter does not
     * resolve it.
     */
    private String parentElementExtId;
    private String position;
    /**
     * Position and range are stored as strings, so no numeric ordering or range check happens
     * here; pages 5 to 12 are held as the texts "5" and "12".
     */
    private String rangeFrom;
    private String rangeTo;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Element getElement() {
        return element;
    }

    public void setElement(Element element) {
        this.element = element;
    }

    public String getLevelExtId() {
        return levelExtId;
    }

    public void setLevelExtId(String levelExtId) {
        this.levelExtId = levelExtId;
    }

    public String getHierarchyClassExtId() {
        return hierarchyClassExtId;
    }

    public void setHierarchyClassExtId(String hierarchyClassExtId) {
        this.hierarchyClassExtId = hierarchyClassExtId;
    }

    public Element getParentElement() {
        return parentElement;
    }

    public void setParentElement(Element parentElement) {
        this.parentElement = parentElement;
    }

    public String getParentElementExtId() {
        return parentElementExtId;
    }

    public void setParentElementExtId(String parentElementExtId) {
        this.parentElementExtId = parentElementExtId;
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


}
