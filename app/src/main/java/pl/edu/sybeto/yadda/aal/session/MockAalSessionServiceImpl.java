/*
 * Keeps sessions by id in a concurrent map, creating one on demand, and tracks each thread's
 * current session separately; a session set as current stays for that thread until it is set
 * again.
 */
package pl.edu.sybeto.yadda.aal.session;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import pl.edu.sybeto.yadda.aal.AalSession;
import pl.edu.sybeto.yadda.aal.AalSessionService;

/** In-memory session service: sessions in a map, the current one per thread. */
public class MockAalSessionServiceImpl implements AalSessionService {

    private final Map<String, AalSession> sessions = new ConcurrentHashMap<String, AalSession>();

    private final ThreadLocal<AalSession> current = new ThreadLocal<AalSession>();

    /**
     * Synchronized so the lookup and the put act as one step: two threads asking to create the
     * same id get the same session.
     */
    public synchronized AalSession get(String id, boolean create) {
        AalSession s = sessions.get(id);
        if (s == null && create) {
            s = new AalSession(id);
            sessions.put(id, s);
        }
        return s;
    }

    public AalSession get(String id) {
        return get(id, false);
    }

    public AalSession getCurrent() {
        return current.get();
    }

    public void setCurrent(AalSession session) {
        current.set(session);
    }
}
