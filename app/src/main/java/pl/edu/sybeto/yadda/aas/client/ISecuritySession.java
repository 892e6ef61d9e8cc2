package pl.edu.sybeto.yadda.aas.client;

/** The security session of a web client, bound to its HTTP session and to the assertion it holds. */
public interface ISecuritySession {

    String getHttpSessionId();

    /** Id of the assertion the session holds, null before login. */
    String getSecuritySessionId();

    boolean isInvalidated();

    /**
     * One-way: the interface offers no way to make an invalidated session valid again.
     */
    void invalidate();

    /** Invalidates the session when it was idle too long; true when it is (now) invalid. */
    boolean invalidateOnTimeout();

    /** Marks the session as used now. */
    void touch();
}
