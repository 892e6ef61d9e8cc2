/*
 * Wraps one value of type T as the single argument of a service call; the catalog's getObject and
 * getObjectMetadata take a YaddaObjectID through it.
 */
package pl.edu.sybeto.yadda.service2.common;

import pl.edu.sybeto.yadda.service2.GenericRequest;

/**
 * A request carrying one parameter.
 */
public class ParameterRequest<T> extends GenericRequest {

    private static final long serialVersionUID = 1L;

    private T parameter;

    public ParameterRequest() {
    }

    public ParameterRequest(T parameter) {
        this.parameter = parameter;
    }

    public T getParameter() {
        return parameter;
    }

    public void setParameter(T parameter) {
        this.parameter = parameter;
    }
}
