package pl.edu.sybeto.yadda.service2.usersession;

/**
 * Keeps named objects of user sessions. A thread connects to a session (by id), then binds, reads
 * and unbinds objects of that session, and disconnects when done.
 */
public interface ISessionService {

    /** Makes the session with the id (created if new) the current one of this thread. */
    void connect(String sessionId);

    /** Ends this thread's use of its current session. */
    void disconnect();

    /** Drops the current session with all its objects. */
    void invalidateCurrent();

    /**
     * Stores the value under the name in the current session, replacing any object already bound
     * there.
     */
    void bind(String name, Object value);

    /** The object bound under the name in the current session, or null. */
    Object get(String name);

    void unbind(String name);
}
