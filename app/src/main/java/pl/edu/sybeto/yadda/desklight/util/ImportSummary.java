/*
 * Stores three per-level counts that an importer sets and a report reads back. The level list
 * keeps insertion order without duplicates, while the three count maps are keyed by the same names
 * but filled independently. A count can therefore be stored for a level that was never added;
 * getLevels then does not list it. Getters answer 0 for any level whose count was never set.
 */
package pl.edu.sybeto.yadda.desklight.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Result of an import by hierarchy level, in the order the levels were added: objects in the pack,
 * imported as new and overwritten.
 */
public class ImportSummary {

    private final List<String> levels = new ArrayList<String>();
    private final Map<String, Integer> inPack = new HashMap<String, Integer>();
    private final Map<String, Integer> importedNew = new HashMap<String, Integer>();
    private final Map<String, Integer> importedOverwritten = new HashMap<String, Integer>();

    public void addLevel(String level) {
        // A repeated name keeps its first position instead of being listed twice.
        if (!levels.contains(level)) {
            levels.add(level);
        }
    }

    public List<String> getLevels() {
        // The live list is returned, so a caller's changes alter this summary's level order.
        return levels;
    }

    public void setInPackCount(String level, int count) {
        // A second set for the same level replaces the earlier count rather than adding to it.
        inPack.put(level, count);
    }

    public int getInPackCount(String level) {
        return count(inPack, level);
    }

    public void setImportedNewCount(String level, int count) {
        importedNew.put(level, count);
    }

    public int getImportedNewCount(String level) {
        return count(importedNew, level);
    }

    public void setImportedOverwrittenCount(String level, int count) {
        importedOverwritten.put(level, count);
    }

    public int getImportedOverwrittenCount(String level) {
        return count(importedOverwritten, level);
    }

    private static int count(Map<String, Integer> m, String level) {
        Integer c = m.get(level);
        // Unset levels read as 0; for example, getImportedNewCount("x") before any
        // setImportedNewCount("x", ...) gives 0.
        return c == null ? 0 : c;
    }
}
