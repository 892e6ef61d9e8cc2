/*
 * Implements the Serializer contract for Ancestors with one XStream instance, built in the
 * constructor and reused for every call. Null passes through as null in both directions, and the
 * id argument is ignored. The reference factory is only stored and returned.
 */
package pl.edu.sybeto.yadda.client.io;

import com.thoughtworks.xstream.XStream;

import pl.edu.sybeto.yadda.client.model.Ancestors;
import pl.edu.sybeto.yadda.desklight.model.reference.ExternalReferenceFactory;
import pl.edu.sybeto.yadda.desklight.model.reference.Serializer;

/**
 * Reads and writes the ancestors part of an element (ELEMENT_ANCESTORS_V3) as XStream XML.
 * Only the client model types may appear in the XML.
 */
public class AncestorsSerializer implements Serializer<Ancestors> {

    private final XStream xstream;

    private ExternalReferenceFactory referenceFactory;

    public AncestorsSerializer() {
        xstream = new XStream();
        // Security setup must come first, because it resets the permissions before the wildcard
        // adds the client model classes; the ** pattern also takes in subpackages.
        XStream.setupDefaultSecurity(xstream);
        xstream.allowTypesByWildcard(new String[] { "pl.edu.sybeto.yadda.client.model.**" });
    }

    @Override
    public Ancestors toObject(String id, String serialized) {
        // The cast assumes that the XML's root is an Ancestors; any other allowed type fails here
        // with ClassCastException.
        return serialized == null ? null : (Ancestors) xstream.fromXML(serialized);
    }

    @Override
    public String toString(String id, Ancestors object) {
        return object == null ? null : xstream.toXML(object);
    }

    @Override
    public ExternalReferenceFactory getReferenceFactory() {
        return referenceFactory;
    }

    @Override
    public void setReferenceFactory(ExternalReferenceFactory factory) {
        this.referenceFactory = factory;
    }
}
