package pl.edu.sybeto.yadda.aal;

/** Authenticates sessions by modes and keeps their authentications fresh. */
public interface AuthenticationService {

    AalSession authenticate(String sessionId, AuthenticationRequest request) throws AalException;

    AalSession authenticate(AuthenticationRequest request) throws AalException;

    AalSession authenticate(AalSession session, AuthenticationRequest request) throws AalException;

    /** Rebuilds the mode/module graph after the modules changed. */
    void recalculate() throws AalException;

    /**
     * Uses the current thread's session. Expired authentications are dropped, and the others are
     * reauthenticated when something expired.
     */
    AalSession refresh();

    AalSession refresh(AalSession session);

    AalSession refresh(String sessionId);
}
