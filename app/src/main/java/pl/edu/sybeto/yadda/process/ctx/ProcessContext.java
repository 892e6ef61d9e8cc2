package pl.edu.sybeto.yadda.process.ctx;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Context of one run of a process, handed to its nodes: the process id and the auxiliary
 * parameters the run was started with.
 */
public class ProcessContext implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String processId;
    private final Map<String, Serializable> auxParams;

    public ProcessContext(String processId, Map<String, Serializable> auxParams) {
        this.processId = processId;
        // Copied and made unmodifiable, so later changes to the caller's map don't reach it; null
        // gives an empty map.
        this.auxParams = auxParams == null ? Collections.<String, Serializable>emptyMap()
                : Collections.unmodifiableMap(new HashMap<String, Serializable>(auxParams));
    }

    public String getProcessId() {
        return processId;
    }

    /**
     * Tells an absent key from one stored with a null value, for which getAuxParam also returns
     * null.
     */
    public boolean containsAuxParam(String name) {
        return auxParams.containsKey(name);
    }

    public Serializable getAuxParam(String name) {
        return auxParams.get(name);
    }
}
