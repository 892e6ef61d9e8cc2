package pl.edu.sybeto.yadda.client.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The ancestors of one element in each hierarchy it belongs to (the ELEMENT_ANCESTORS_V3 part).
 * Each list starts with the element itself and goes up to the top level.
 */
public class Ancestors implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * LinkedHashMap keeps hierarchies in insertion order, and getHierarchies and
     * getAncestorAtLevel follow that order.
     */
    private Map<String, List<Ancestor>> hierarchies = new LinkedHashMap<String, List<Ancestor>>();

    public Set<String> getHierarchies() {
        // Returns the live key view, so removing a key removes that hierarchy.
        return hierarchies.keySet();
    }

    /**
     * @return the ancestors in the given hierarchy, or null when the element is not in it
     */
    public List<Ancestor> getAncestorsOfHierarchy(String hierarchyId) {
        return hierarchies.get(hierarchyId);
    }

    public void setAncestorsOfHierarchy(String hierarchyId, List<Ancestor> ancestors) {
        // Stores a copy, so later changes to the caller's list do not show here. A null list
        // throws.
        hierarchies.put(hierarchyId, new ArrayList<Ancestor>(ancestors));
    }

    /**
     * @return the first ancestor, in any hierarchy, at the given level, or null
     */
    public Ancestor getAncestorAtLevel(String levelId) {
        // Each list starts with the element itself, so its own level can match before any ancestor
        // does. A null levelId always gives null.
        for (List<Ancestor> list : hierarchies.values()) {
            for (Ancestor a : list) {
                if (levelId != null && levelId.equals(a.getLevelExtid())) {
                    return a;
                }
            }
        }
        return null;
    }
}
