/*
 * Value object for one key-value attribute, compared on both parts. A LinkedHashSet of these, as
 * AttributableObject builds, therefore drops exact duplicates but keeps one key with several
 * values.
 */
package pl.edu.sybeto.yadda.repo.model;

import java.io.Serializable;

/**
 * Element attribute: a key with a value. Two attributes are equal when key and value are.
 */
public class Attribute implements Serializable {

    private static final long serialVersionUID = 4215871420364513396L;

    private String key;
    private String value;

    public Attribute() {
    }

    public Attribute(String key, String value) {
        this.key = key;
        this.value = value;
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

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Attribute)) {
            return false;
        }
        Attribute that = (Attribute) obj;
        // Null-safe on each part: ("k", null) equals ("k", null) but not ("k", "").
        return (key == null ? that.key == null : key.equals(that.key))
                && (value == null ? that.value == null : value.equals(that.value));
    }

    @Override
    public int hashCode() {
        // Consistent with equals: 31 times the key hash plus the value hash, with 0 for a null
        // part.
        return 31 * (key == null ? 0 : key.hashCode()) + (value == null ? 0 : value.hashCode());
    }

    @Override
    public String toString() {
        // Raw text, not URL-encoded, unlike the serialized form; a null part prints as "null".
        return key + "=" + value;
    }
}
