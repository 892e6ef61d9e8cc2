/*
 * Tallies how often each distinct value is added, flags when more than one distinct value was
 * seen, and returns the most frequent.
 */
package pl.edu.sybeto.yadda.service.search.module.impl;

import java.util.LinkedHashMap;
import java.util.Map;

class ConfigHolder<T> {

    /**
     * Insertion order is kept, and the strict comparison below means ties go to the earliest-added
     * value.
     */
    Map<T, Integer> configMap = new LinkedHashMap<T, Integer>();

    void addConfigObject(T o) {
        Integer count = configMap.get(o);
        if (count == null)
            configMap.put(o, 1);
        else
            configMap.put(o, count + 1);
    }

    boolean hasConflicts() {
        return configMap.size() > 1;
    }

    T getBestObject() {
        int bestCount = 0;
        // Stays null when nothing was added.
        T bestObject = null;
        for (Map.Entry<T, Integer> entry : configMap.entrySet()) {
            int count = entry.getValue();
            if (count > bestCount) {
                bestCount = count;
                bestObject = entry.getKey();
            }
        }
        return bestObject;
    }
}
