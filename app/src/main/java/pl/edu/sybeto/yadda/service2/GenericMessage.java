package pl.edu.sybeto.yadda.service2;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of every request and response passed to and from the services. Carries free headers
 * (for example the authentication data of the caller).
 */
public class GenericMessage implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Starts empty, so the getter returns null only after setAuthHeaders(null). Values must be
     * Serializable because they travel with the message.
     */
    private Map<String, Serializable> authHeaders = new HashMap<String, Serializable>();

    public Map<String, Serializable> getAuthHeaders() {
        return authHeaders;
    }

    public void setAuthHeaders(Map<String, Serializable> authHeaders) {
        this.authHeaders = authHeaders;
    }
}
