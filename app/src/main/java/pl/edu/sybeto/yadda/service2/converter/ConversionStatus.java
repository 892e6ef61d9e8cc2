package pl.edu.sybeto.yadda.service2.converter;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The state of an asynchronous conversion, the persisted extra parameters it was started with
 * and, for a failed one, the cause.
 */
public class ConversionStatus implements Serializable {

    private static final long serialVersionUID = 1L;

    public enum Status {
        IN_PROGRESS, DONE, FAILED
    }

    private final Status status;
    private final Map<String, String> auxParams;
    /**
     * Set only for FAILED. IN_PROGRESS and DONE statuses carry null here.
     */
    private final Throwable conversionError;

    public ConversionStatus(Status status, Map<String, String> auxParams, Throwable conversionError) {
        this.status = status;
        // A null map becomes an empty one, so getAuxParams never returns null. Running and failed
        // statuses are built with null.
        this.auxParams = auxParams == null ? new HashMap<String, String>() : auxParams;
        this.conversionError = conversionError;
    }

    public Status getStatus() {
        return status;
    }

    public Map<String, String> getAuxParams() {
        return auxParams;
    }

    public Throwable getConversionError() {
        return conversionError;
    }
}
