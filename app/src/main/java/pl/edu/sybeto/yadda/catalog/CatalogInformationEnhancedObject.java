package pl.edu.sybeto.yadda.catalog;

import java.io.Serializable;

/**
 * A model object read from the catalog with the tags of its catalog record (licences,
 * collections, states, ...).
 */
public class CatalogInformationEnhancedObject<T> implements Serializable {

    private final T object;
    private final String[] tagList;

    public CatalogInformationEnhancedObject(T object, String[] tagList) {
        this.object = object;
        // The array is kept as passed in. Later changes the caller makes to it show through
        // getTagList.
        this.tagList = tagList;
    }

    public T getObject() {
        return object;
    }

    public String[] getTagList() {
        return tagList;
    }
}
