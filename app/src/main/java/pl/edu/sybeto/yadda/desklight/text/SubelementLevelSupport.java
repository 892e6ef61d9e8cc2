package pl.edu.sybeto.yadda.desklight.text;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Knows which levels may be created under an element of a level (e.g. years and volumes under a
 * journal), as configured for the application.
 */
public class SubelementLevelSupport {

    /**
     * Empty until configured, so lookups give an empty list instead of failing.
     */
    private Map<String, List<String>> sublevels = Collections.emptyMap();

    /** @param sublevels the valid sublevel ids of each level id */
    public void setSublevels(Map<String, List<String>> sublevels) {
        this.sublevels = sublevels;
    }

    /** @return the ids of the levels valid under the level, in configured order; empty when none */
    public List<String> getValidSublevelList(String levelId) {
        List<String> res = sublevels.get(levelId);
        // A fresh list, so callers may change it without altering the configuration.
        return res == null ? new ArrayList<String>() : new ArrayList<String>(res);
    }
}
