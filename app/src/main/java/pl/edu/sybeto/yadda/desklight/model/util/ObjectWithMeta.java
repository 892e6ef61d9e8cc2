package pl.edu.sybeto.yadda.desklight.model.util;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * An object read from the catalog with the meta-information stored beside it (e.g. its ancestors
 * under "ELEMENT_ANCESTORS_V3"), by meta name, and the tags of its catalog record.
 */
public class ObjectWithMeta implements Serializable {

    private final Object object;
    private final Map<String, Object> meta;
    private final String[] tags;

    public ObjectWithMeta(Object object) {
        // Starts with an empty, mutable meta map and no tags.
        this(object, new HashMap<String, Object>(), new String[0]);
    }

    public ObjectWithMeta(Object object, Map<String, Object> meta, String[] tags) {
        this.object = object;
        this.meta = meta;
        // A null tags array becomes an empty one, so getTags never returns null; meta is kept as
        // given, null included.
        this.tags = tags == null ? new String[0] : tags;
    }

    public Object getObject() {
        return object;
    }

    public Map<String, Object> getMeta() {
        // Returns the map itself, so changes to it change this object.
        return meta;
    }

    /** @return the tags of the catalog record; empty when it has none */
    public String[] getTags() {
        return tags;
    }
}
