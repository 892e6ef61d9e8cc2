/*
 * Holds an identifier as a scheme and a value, both nullable, with chaining setters.
 */
package pl.edu.sybeto.model.bwmeta.y;

import java.io.Serializable;

/** An identifier: its scheme (id class) and value. */
public class YId implements Serializable {
    private static final long serialVersionUID = 1L;

    private String scheme;
    private String value;

    public YId() {
    }

    public YId(String scheme, String value) {
        this.scheme = scheme;
        this.value = value;
    }

    public String getScheme() {
        return scheme;
    }

    public YId setScheme(String scheme) {
        this.scheme = scheme;
        return this;
    }

    public String getValue() {
        return value;
    }

    public YId setValue(String value) {
        this.value = value;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof YId && YElement.eq(scheme, ((YId) o).scheme) && YElement.eq(value, ((YId) o).value);
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, with null counting as 0.
        return (scheme == null ? 0 : scheme.hashCode()) * 31 + (value == null ? 0 : value.hashCode());
    }

    @Override
    public String toString() {
        // Joins scheme and value with a colon; a null part prints as null, so new YId("doi", null)
        // gives doi:null.
        return scheme + ":" + value;
    }
}
