/*
 * A typed link from an element to a related element. The target is held both as an Element and as
 * its ext id, and the setters do not keep the two in step.
 */
package pl.edu.sybeto.yadda.repo.model;

import java.io.Serializable;

/**
 * Typed relation of an element to another element (see RelationConstants).
 */
public class Relation extends StampableObject implements Serializable {

    private static final long serialVersionUID = 1L;

    private long id = -1L;
    private String type;
    private Element element;
    /**
     * Stays null until setRelated is called, even when relatedExtId is set; nothing here resolves
     * the ext id.
     */
    private Element related;
    private String relatedExtId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Element getElement() {
        return element;
    }

    public void setElement(Element element) {
        this.element = element;
    }

    public Element getRelated() {
        return related;
    }

    public void setRelated(Element related) {
        this.related = related;
    }

    public String getRelatedExtId() {
        return relatedExtId;
    }

    public void setRelatedExtId(String relatedExtId) {
        this.relatedExtId = relatedExtId;
    }


}
