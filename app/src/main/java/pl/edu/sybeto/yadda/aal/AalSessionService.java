package pl.edu.sybeto.yadda.aal;

/** Keeps sessions by id and the session of the current thread. */
public interface AalSessionService {

    /** The session with the id; with create, a new one when there is none. */
    AalSession get(String id, boolean create);

    /** The session with the id, or null. */
    AalSession get(String id);

    AalSession getCurrent();

    /**
     * Binds the session to the calling thread, and getCurrent returns it afterwards.
     */
    void setCurrent(AalSession session);
}
