package pl.edu.sybeto.yadda.desklight.services.impl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import pl.edu.sybeto.yadda.desklight.model.reference.ExternalReferenceFactory;
import pl.edu.sybeto.yadda.desklight.model.reference.Serializer;

/**
 * The serializers of a catalog by the part type they write (e.g. "BWMETA1", "dl.securityEntry").
 * Registered serializers get the reference factory of the engine.
 */
public class SerializationEngine {

    /**
     * A concurrent map, so lookups need no lock while serializers are being registered.
     */
    private final Map<String, Serializer> serializers = new ConcurrentHashMap<String, Serializer>();
    private ExternalReferenceFactory referenceFactory;

    /**
     * A serializer registered under a type already present replaces the old one.
     */
    public void registerSerializer(String type, Serializer serializer) {
        if (referenceFactory != null) {
            // Whether a serializer is registered first or the factory is set first, every
            // serializer ends up with the current factory.
            serializer.setReferenceFactory(referenceFactory);
        }
        serializers.put(type, serializer);
    }

    /** @return the serializer of the part type, or null when none is registered */
    public Serializer getSerializer(String type) {
        return serializers.get(type);
    }

    /**
     * @return the object as the text of a part of the type
     * @throws IllegalArgumentException when no serializer is registered for the type
     */
    @SuppressWarnings("unchecked")
    public String serializeObject(String id, Object object, String type) {
        Serializer serializer = serializers.get(type);
        // Unlike getSerializer, a missing type is an error here.
        if (serializer == null) {
            throw new IllegalArgumentException("No serializer for part type " + type);
        }
        return serializer.toString(id, object);
    }

    public void setReferenceFactory(ExternalReferenceFactory referenceFactory) {
        this.referenceFactory = referenceFactory;
        for (Serializer s : serializers.values()) {
            s.setReferenceFactory(referenceFactory);
        }
    }

    public ExternalReferenceFactory getReferenceFactory() {
        return referenceFactory;
    }
}
