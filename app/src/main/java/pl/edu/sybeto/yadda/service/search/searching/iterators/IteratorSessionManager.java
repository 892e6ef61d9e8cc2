package pl.edu.sybeto.yadda.service.search.searching.iterators;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the open search-all iterations, found by the count of results already handed out (the
 * "first" of the next page request). Only the most recent sessions are kept.
 */
public class IteratorSessionManager {
    private static final int MAX_SESSIONS = 100;

    /**
     * The map keeps insertion order, so adding a 101st session drops the one added earliest.
     */
    private final Map<Integer, IteratorSession> sessions = new LinkedHashMap<Integer, IteratorSession>() {
        private static final long serialVersionUID = 1L;

        @Override
        protected boolean removeEldestEntry(Map.Entry<Integer, IteratorSession> eldest) {
            return size() > MAX_SESSIONS;
        }
    };

    public synchronized void addSession(IteratorSession session) {
        // The key is read now, so set processedCount before adding. Storing under a count already
        // present replaces that session but keeps its old place in the eviction order.
        sessions.put(session.getProcessedCount(), session);
    }

    /**
     * Takes the session that continues at the given position out of the manager; null if none.
     */
    public synchronized IteratorSession findSession(int processedCount) {
        // The session is removed, not just read, so each continuation can be taken only once. To
        // go on, it must be added back under its new count.
        return sessions.remove(processedCount);
    }
}
