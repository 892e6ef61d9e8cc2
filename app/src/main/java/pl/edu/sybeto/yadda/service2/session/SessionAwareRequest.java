/*
 * Base of the session requests here, and it holds only the session id. The no-argument constructor
 * leaves the id null until setSessionId is called.
 */
package pl.edu.sybeto.yadda.service2.session;

import pl.edu.sybeto.yadda.service2.GenericRequest;

/**
 * Request made within an open session.
 */
public class SessionAwareRequest extends GenericRequest {

    private static final long serialVersionUID = 1L;

    private String sessionId;

    public SessionAwareRequest() {
    }

    public SessionAwareRequest(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
