/*
 * Keeps session objects in memory, keyed first by session id and then by object name. connect
 * removes sessions idle too long, finds or creates the session, stamps its access time and records
 * its id in a thread-local. bind, get and unbind then act on that session until disconnect clears
 * the thread-local. invalidateCurrent drops the session's map but leaves the thread-local id, so
 * afterwards get returns null and bind throws until the next connect.
 */
package pl.edu.sybeto.yadda.service2.usersession.impl;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import pl.edu.sybeto.yadda.service2.usersession.ISessionService;

/**
 * {@link ISessionService} keeping the sessions in memory (e.g. the web portal's AasSessionService
 * bean). The current session is bound to the calling thread; a session not connected to for
 * maxIdleMillis (default 30 minutes) is dropped.
 */
public class InMemorySessionService implements ISessionService {

    private static class Session {
        final Map<String, Object> objects = new ConcurrentHashMap<String, Object>();
        /**
         * Stamped at creation and on each connect; bind, get and unbind do not refresh it.
         */
        volatile long lastAccess = System.currentTimeMillis();
    }

    private final Map<String, Session> sessions = new ConcurrentHashMap<String, Session>();

    private final ThreadLocal<String> current = new ThreadLocal<String>();

    /**
     * 30 minutes: 30 * 60 * 1000 = 1,800,000 ms.
     */
    private long maxIdleMillis = 30 * 60 * 1000L;

    public void connect(String sessionId) {
        long now = System.currentTimeMillis();
        // Every connect scans all sessions, and expiry happens only here; with the default, a
        // session last connected 1,800,001 ms ago is removed.
        for (Iterator<Session> it = sessions.values().iterator(); it.hasNext();) {
            if (now - it.next().lastAccess > maxIdleMillis) {
                it.remove();
            }
        }
        Session session = sessions.get(sessionId);
        if (session == null) {
            session = new Session();
            sessions.put(sessionId, session);
        }
        session.lastAccess = now;
        current.set(sessionId);
    }

    public void disconnect() {
        current.remove();
    }

    public void invalidateCurrent() {
        if (current.get() != null) {
            sessions.remove(current.get());
        }
    }

    /** Binding needs a connected session. */
    public void bind(String name, Object value) {
        Session session = currentSession();
        if (session == null) {
            throw new IllegalStateException("no session connected to this thread");
        }
        session.objects.put(name, value);
    }

    /** Null also when no session is connected. */
    public Object get(String name) {
        Session session = currentSession();
        return session != null ? session.objects.get(name) : null;
    }

    public void unbind(String name) {
        Session session = currentSession();
        if (session != null) {
            session.objects.remove(name);
        }
    }

    private Session currentSession() {
        return current.get() != null ? sessions.get(current.get()) : null;
    }

    public void setMaxIdleMillis(long maxIdleMillis) {
        this.maxIdleMillis = maxIdleMillis;
    }
}
