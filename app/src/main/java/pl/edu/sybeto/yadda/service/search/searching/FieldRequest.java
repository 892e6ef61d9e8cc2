/*
 * Asks for one stored field by name to be returned with each result. Highlighting is off unless
 * set.
 */
package pl.edu.sybeto.yadda.service.search.searching;

import java.io.Serializable;

/**
 * A stored field to return with each result, optionally with highlighted query terms.
 */
public class FieldRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    private String fieldName;
    private boolean highlighted = false;

    public FieldRequest() {
    }

    public FieldRequest(String fieldName) {
        this.fieldName = fieldName;
    }

    /**
     * The one-argument constructor leaves highlighted false. This one sets it explicitly.
     */
    public FieldRequest(String fieldName, boolean highlighted) {
        this.fieldName = fieldName;
        this.highlighted = highlighted;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }
}
