/*
 * Wraps one result of type T, or an error in its place, as a service response.
 */
package pl.edu.sybeto.yadda.service2.common;

import pl.edu.sybeto.yadda.service2.GenericResponse;
import pl.edu.sybeto.yadda.service2.YaddaError;

/**
 * A response carrying one result object.
 */
public class ObjectResponse<T> extends GenericResponse {

    private static final long serialVersionUID = 1L;

    private T result;

    public ObjectResponse() {
    }

    public ObjectResponse(T result) {
        this.result = result;
    }

    /**
     * The result stays null in this form; the no-argument constructor with setResult allows
     * filling it later.
     */
    public ObjectResponse(YaddaError error) {
        super(error);
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
