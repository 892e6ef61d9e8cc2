package pl.edu.sybeto.yadda.model;

import pl.edu.sybeto.yadda.client.model.Ancestors;

/**
 * An element with everything the catalog holds about its place: its ancestors.
 */
public class ElementComplete<T> extends ElementAncestors<T> {

    /**
     * Adds no state of its own. All three values are kept by ElementAncestors.
     */
    public ElementComplete(T element, T workingCopyElement, Ancestors ancestors) {
        super(element, workingCopyElement, ancestors);
    }
}
