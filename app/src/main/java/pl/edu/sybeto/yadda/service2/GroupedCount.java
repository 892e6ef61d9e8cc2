/*
 * Response holding a mutable map of counts keyed by group. With no setter, callers fill the map
 * through getCounts.
 */
package pl.edu.sybeto.yadda.service2;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts of records, by group.
 */
public class GroupedCount extends GenericResponse {

    private static final long serialVersionUID = 1L;

    private Map<String, Long> counts = new HashMap<String, Long>();

    public GroupedCount() {
    }

    public GroupedCount(YaddaError error) {
        super(error);
    }

    public Map<String, Long> getCounts() {
        return counts;
    }
}
