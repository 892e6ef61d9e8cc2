/*
 * Serializable holder pairing a type name with data of the generic type and a timestamp.
 * CatalogObject.getPart looks a part up by comparing the requested type with getType, and
 * getPartTypes lists these types.
 */
package pl.edu.sybeto.yadda.service2;

import java.io.Serializable;
import java.util.Date;

/**
 * One typed part of a catalog object (for example its BWMETA1 record) with its data.
 */
public class CatalogObjectPart<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private String type;
    private T data;
    private Date timestamp;

    public CatalogObjectPart() {
    }

    /**
     * Both constructors leave the timestamp null, so it has to be set separately.
     */
    public CatalogObjectPart(String type, T data) {
        this.type = type;
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }
}
