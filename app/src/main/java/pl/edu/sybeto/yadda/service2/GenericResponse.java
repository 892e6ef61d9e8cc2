/*
 * Base response whose only state is an optional error. A null error means success, and
 * ServiceUtils.checkException turns a non-null error into a thrown exception.
 */
package pl.edu.sybeto.yadda.service2;

/**
 * A response of a service: OK, or carrying the error the service met.
 */
public class GenericResponse extends GenericMessage {

    private static final long serialVersionUID = 1L;

    private YaddaError error;

    public GenericResponse() {
    }

    public GenericResponse(YaddaError error) {
        this.error = error;
    }

    /**
     * Wraps the code, message and cause in a YaddaError, so the returned response reports isOK as
     * false.
     */
    public static GenericResponse errorResponse(String code, String message, Exception exception) {
        return new GenericResponse(new YaddaError(code, message, exception));
    }

    public YaddaError getError() {
        return error;
    }

    public void setError(YaddaError error) {
        this.error = error;
    }

    public boolean isOK() {
        return error == null;
    }
}
