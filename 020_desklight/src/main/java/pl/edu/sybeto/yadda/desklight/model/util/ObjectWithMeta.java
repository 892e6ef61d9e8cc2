package pl.edu.sybeto.yadda.desklight.model.util;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * An object read from the catalog with the meta-information stored beside it (e.g. its ancestors
 * under "ELEMENT_ANCESTORS_V3"), by meta name.
 */
public class ObjectWithMeta implements Serializable {

    private final Object object;
    private final Map<String, Object> meta;

    public ObjectWithMeta(Object object) {
        this(object, new HashMap<String, Object>());
    }

    public ObjectWithMeta(Object object, Map<String, Object> meta) {
        this.object = object;
        this.meta = meta;
    }

    public Object getObject() {
        return object;
    }

    public Map<String, Object> getMeta() {
        return meta;
    }
}
