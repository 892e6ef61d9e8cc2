/*
 * Serializable, cloneable holder of a person's full name; equality and hash code depend on the
 * name alone, and two null names count as equal.
 */
package pl.edu.sybeto.yadda.aas.usercatalog.model;

import java.io.Serializable;

/**
 * Personal profile of a user of the AAS user catalog.
 */
public class Profile implements Serializable, Cloneable {

    private static final long serialVersionUID = 1L;

    /** Full name of the person. */
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public Profile clone() {
        // The only field is an immutable String, so the shallow copy from super.clone is already
        // independent; the catch cannot run because the class implements Cloneable.
        try {
            return (Profile) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Profile && (name == null ? ((Profile) o).name == null : name.equals(((Profile) o).name));
    }

    @Override
    public int hashCode() {
        return name == null ? 0 : name.hashCode();
    }
}
