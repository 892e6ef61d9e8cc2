package pl.edu.sybeto.yadda.aal;

/** Decides whether a session may access a resource. */
public interface AuthorizationService {

    /**
     * Answers for a single resource name and session.
     */
    boolean isAuthorized(AalSession session, String resource);
}
