/*
 * Names an in-memory metadata model and carries the Java class of its objects; models serve as
 * parts of registry keys.
 */
package pl.edu.sybeto.model.transformers;

import java.io.Serializable;

/** An in-memory metadata model: a name and the Java type of its objects. */
public class MetadataModel<T> implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String name;
    private final Class<T> type;

    public MetadataModel(String name, Class<T> type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public Class<T> getType() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hash use the name only: two models with the same name but different types
        // are equal.
        return o instanceof MetadataModel && name.equals(((MetadataModel<?>) o).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
