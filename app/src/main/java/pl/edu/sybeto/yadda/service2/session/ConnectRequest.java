package pl.edu.sybeto.yadda.service2.session;

import java.io.Serializable;

import pl.edu.sybeto.yadda.service2.GenericRequest;

/**
 * Request to open a session; the parameters are service specific (e.g. the index name first).
 */
public class ConnectRequest extends GenericRequest {

    private static final long serialVersionUID = 1L;

    /**
     * Kept as passed: varargs with no arguments give an empty array, and an explicitly passed null
     * array stays null.
     */
    private final Serializable[] parameters;

    public ConnectRequest(Serializable... parameters) {
        this.parameters = parameters;
    }

    public Serializable[] getParameters() {
        return parameters;
    }
}
