package pl.edu.sybeto.yadda.process;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Context of a process run by a process facade: the listener following the run and the named
 * entries the run starts with.
 */
public class ProcessContext implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Transient, so after deserialization this final field is null and getListener returns null.
     */
    private final transient IProcessListener listener;
    private final Map<String, Serializable> entries;

    public ProcessContext(IProcessListener listener, Map<String, Serializable> entries) {
        this.listener = listener;
        // A null map becomes an empty one, so get never throws for a missing map. A given map is
        // kept as it is, not copied.
        this.entries = entries == null ? new HashMap<String, Serializable>() : entries;
    }

    public IProcessListener getListener() {
        return listener;
    }

    /**
     * Gives null for a key that has no entry.
     */
    public Serializable get(String key) {
        return entries.get(key);
    }
}
