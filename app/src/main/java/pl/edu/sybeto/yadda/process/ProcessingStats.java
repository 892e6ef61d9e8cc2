package pl.edu.sybeto.yadda.process;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Statistics of a process run, by name, with the statistics of each of its targets (sinks).
 */
public class ProcessingStats extends HashMap<String, Serializable> {

    private static final long serialVersionUID = 1L;

    /**
     * Kept outside the map contents, so HashMap equals and hashCode ignore it. The LinkedHashMap
     * keeps targets in the order first set, and setting a target again replaces its stats in
     * place.
     */
    private final Map<String, ProcessingStats> targets = new LinkedHashMap<String, ProcessingStats>();

    public Set<String> getTargets() {
        return targets.keySet();
    }

    public ProcessingStats getTargetStats(String target) {
        return targets.get(target);
    }

    public void setTargetStats(String target, ProcessingStats stats) {
        targets.put(target, stats);
    }
}
