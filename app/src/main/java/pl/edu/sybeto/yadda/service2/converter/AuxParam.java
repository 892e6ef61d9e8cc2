package pl.edu.sybeto.yadda.service2.converter;

import java.io.Serializable;

/**
 * An extra parameter of a conversion (for example the name of the uploaded file); a persistable
 * one is stored together with the result of an asynchronous conversion.
 */
public class AuxParam implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The name of the param is its key in ConversionRequest's map and is not stored here. Both
     * fields are fixed once built.
     */
    private final String param;
    private final boolean persistable;

    public AuxParam(String param, boolean persistable) {
        this.param = param;
        this.persistable = persistable;
    }

    public String getParam() {
        return param;
    }

    public boolean isPersistable() {
        return persistable;
    }
}
