/*
 * Stored row form of one attribute, owned by a Descriptable. AttributableObject copies these rows
 * into Attribute values only when it has no serialized attribute string.
 */
package pl.edu.sybeto.yadda.repo.model;

import java.io.Serializable;

/**
 * Attribute row as stored with a {@link Descriptable}: a key and a value.
 */
public class AttributeDb implements Serializable {

    private static final long serialVersionUID = -1868377411926393355L;

    /**
     * -1 until the row gets an id.
     */
    private long id = -1L;
    private String key;
    private String value;
    private Descriptable descriptable;

    /**
     * The class defines no equals or hashCode, so, unlike Attribute, two rows with the same key
     * and value are still distinct objects.
     */
    public AttributeDb() {
    }

    public AttributeDb(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Descriptable getDescriptable() {
        return descriptable;
    }

    /**
     * Sets only the owner reference; it does not add the row to the attribute set of the
     * descriptable.
     */
    public void setDescriptable(Descriptable descriptable) {
        this.descriptable = descriptable;
    }
}
