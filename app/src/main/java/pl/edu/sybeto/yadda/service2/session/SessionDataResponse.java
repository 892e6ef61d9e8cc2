/*
 * Answer of a connect call: the data of the opened session, or an error passed to GenericResponse.
 */
package pl.edu.sybeto.yadda.service2.session;

import pl.edu.sybeto.yadda.service2.GenericResponse;
import pl.edu.sybeto.yadda.service2.YaddaError;

/**
 * Response carrying the data of a session, or an error.
 */
public class SessionDataResponse extends GenericResponse {

    private static final long serialVersionUID = 1L;

    private SessionData sessionData;

    /**
     * Leaves the session data null, and setSessionData can fill it afterwards, so a null value
     * does not by itself mean an error.
     */
    public SessionDataResponse() {
    }

    public SessionDataResponse(SessionData sessionData) {
        this.sessionData = sessionData;
    }

    public SessionDataResponse(YaddaError error) {
        super(error);
    }

    public SessionData getSessionData() {
        return sessionData;
    }

    public void setSessionData(SessionData sessionData) {
        this.sessionData = sessionData;
    }
}
