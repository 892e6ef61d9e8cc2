/*
 * Mutable document built step by step: set the id, optionally a boost, then call addField once per
 * value, repeating a name for several values.
 */
package pl.edu.sybeto.yadda.service.search.indexing.impl;

import java.util.ArrayList;
import java.util.List;

import pl.edu.sybeto.yadda.service.search.indexing.DocumentField;
import pl.edu.sybeto.yadda.service.search.indexing.IndexDocument;

public class IndexDocumentImpl implements IndexDocument {
    private static final long serialVersionUID = 1L;

    private String id;
    /**
     * Stays 1.0 unless setBoost is called.
     */
    private float boost = 1.0f;
    private List<DocumentField> fields = new ArrayList<DocumentField>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public float getBoost() {
        return boost;
    }

    public void setBoost(float boost) {
        this.boost = boost;
    }

    /**
     * Returns the live list, so changes made through it change this document.
     */
    public List<DocumentField> getFields() {
        return fields;
    }

    public void addField(String name, String value) {
        fields.add(new DocumentField(name, value));
    }
}
