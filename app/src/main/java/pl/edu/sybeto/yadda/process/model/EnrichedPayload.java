package pl.edu.sybeto.yadda.process.model;

import java.io.Serializable;

/**
 * An object travelling through a process, as the nodes enrich it.
 */
public class EnrichedPayload<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Serializing this succeeds only if the object is serializable too.
     */
    private final T object;

    public EnrichedPayload(T object) {
        this.object = object;
    }

    public T getObject() {
        return object;
    }
}
