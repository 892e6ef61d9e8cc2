package pl.edu.sybeto.yadda.tools;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts of an import by hierarchy level: objects met, objects imported as new and objects that
 * overwrote ones already in the repository. Safe for several importer threads.
 */
public class ImportStats {

    /**
     * Plain HashMaps, since every access goes through the synchronized methods below.
     */
    private final Map<String, Integer> objects = new HashMap<String, Integer>();
    private final Map<String, Integer> imported = new HashMap<String, Integer>();
    private final Map<String, Integer> updated = new HashMap<String, Integer>();

    /**
     * A level never counted reads as 0; a null level is a valid key.
     */
    private static int get(Map<String, Integer> m, String level) {
        Integer c = m.get(level);
        return c == null ? 0 : c;
    }

    private static void inc(Map<String, Integer> m, String level) {
        // The read and the write are one step only because callers hold the lock; otherwise
        // concurrent increments could be lost.
        m.put(level, get(m, level) + 1);
    }

    public synchronized void addObject(String level) {
        inc(objects, level);
    }

    public synchronized void addImported(String level) {
        inc(imported, level);
    }

    public synchronized void addUpdated(String level) {
        inc(updated, level);
    }

    public synchronized int getObjectsfromLevel(String level) {
        return get(objects, level);
    }

    public synchronized int getImportedObjectsfromLevel(String level) {
        return get(imported, level);
    }

    public synchronized int getUpdatedObjectsfromLevel(String level) {
        return get(updated, level);
    }
}
