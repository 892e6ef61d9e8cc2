/*
 * Holds one dated fact about an element: a type string, the date text as written, and the parsed
 * Date, with a link back to the owning element. It is a plain bean with no logic, and each setter
 * only stores its value.
 */
package pl.edu.sybeto.yadda.repo.model;

import java.io.Serializable;
import java.util.Date;

/**
 * Date of an element of a given type (see DateConstants): the text as written and the parsed date.
 */
public class ElementDate extends StampableObject implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Starts at -1, the unsaved-id marker that IID documents, until setId gives it a stored id.
     */
    private long id = -1L;
    private String type;
    private String text;
    private Date date;
    private Element element;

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

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public Element getElement() {
        return element;
    }

    public void setElement(Element element) {
        this.element = element;
    }


}
