/*
 * Makes external references that carry an id and the object rebuilder held when each is created;
 * the rebuilder comes from the constructor or the setter.
 */
package pl.edu.sybeto.yadda.desklight.model.reference;

import pl.edu.sybeto.model.bwmeta.desklight.ExternalReference;

/**
 * Creates external references that resolve through the object rebuilder it is given.
 */
public class ExternalReferenceFactory {

    private ObjectRebuilder objectRebuilder;

    public ExternalReferenceFactory() {
    }

    public ExternalReferenceFactory(ObjectRebuilder objectRebuilder) {
        this.objectRebuilder = objectRebuilder;
    }

    public <T> ExternalReference<T> createExternalReference(String extId) {
        // The rebuilder is passed by value, so a later setObjectRebuilder call does not change
        // references already made.
        return new ExternalReference<T>(extId, objectRebuilder);
    }

    public ObjectRebuilder getObjectRebuilder() {
        return objectRebuilder;
    }

    public void setObjectRebuilder(ObjectRebuilder objectRebuilder) {
        this.objectRebuilder = objectRebuilder;
    }
}
