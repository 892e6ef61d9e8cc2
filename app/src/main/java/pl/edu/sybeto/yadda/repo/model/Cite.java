/*
 * Holds one citation of a reference: its text, an index kept as a string, and the cited element
 * given by ext id rather than by object, plus the stamps from StampableObject.
 */
package pl.edu.sybeto.yadda.repo.model;

import java.io.Serializable;

/**
 * Citation of a reference: its text, ordering index and the element it names.
 */
public class Cite extends StampableObject implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * -1 until an id is assigned.
     */
    private long id = -1L;
    private String index;
    private String text;
    /**
     * Only the ext id string is kept, and nothing here checks that it names an existing element.
     */
    private String elementExtId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getElementExtId() {
        return elementExtId;
    }

    public void setElementExtId(String elementExtId) {
        this.elementExtId = elementExtId;
    }


}
