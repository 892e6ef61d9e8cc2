package pl.edu.sybeto.yadda.model;

import java.io.Serializable;

import pl.edu.sybeto.yadda.client.model.Ancestors;

/**
 * An element read from the catalog with its ancestors in the hierarchies. The element is the
 * published version; when only a working copy exists, the element is null and the working copy
 * is given.
 */
public class ElementAncestors<T> implements Serializable {

    /**
     * Null when only a working copy exists. Read workingCopyElement then.
     */
    private final T element;
    private final T workingCopyElement;
    private final Ancestors ancestors;

    /**
     * The values passed in are stored as given, not copied.
     */
    public ElementAncestors(T element, T workingCopyElement, Ancestors ancestors) {
        this.element = element;
        this.workingCopyElement = workingCopyElement;
        this.ancestors = ancestors;
    }

    public T getElement() {
        return element;
    }

    public T getWorkingCopyElement() {
        return workingCopyElement;
    }

    /** @return the ancestors, or null when the catalog has none for the element */
    public Ancestors getAncestors() {
        return ancestors;
    }
}
