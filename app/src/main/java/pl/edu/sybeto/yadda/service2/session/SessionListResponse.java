/*
 * Holds the list of open sessions, each described by a SessionData. The list field is final, but
 * the list is stored as given, so it may be null.
 */
package pl.edu.sybeto.yadda.service2.session;

import java.util.List;

import pl.edu.sybeto.yadda.service2.GenericResponse;

/**
 * Response listing the sessions a service has open.
 */
public class SessionListResponse extends GenericResponse {

    private static final long serialVersionUID = 1L;

    private final List<SessionData> sessions;

    public SessionListResponse(List<SessionData> sessions) {
        this.sessions = sessions;
    }

    public List<SessionData> getSessions() {
        return sessions;
    }
}
