package pl.edu.sybeto.yadda.model;

import java.io.Serializable;

/**
 * An object read from the catalog with the tags of its catalog record.
 */
public class EnrichedObject<T> implements Serializable {

    private final T object;
    private final String[] tags;

    public EnrichedObject(T object, String[] tags) {
        this.object = object;
        // The array is stored as given, so later changes to it by the caller show through getTags.
        this.tags = tags;
    }

    public T getObject() {
        return object;
    }

    /** @return the tags, or null when the record has none */
    public String[] getTags() {
        return tags;
    }
}
