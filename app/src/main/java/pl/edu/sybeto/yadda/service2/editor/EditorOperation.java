package pl.edu.sybeto.yadda.service2.editor;

import java.io.Serializable;

/**
 * A change of the catalog the editor carries out. The passthrough data goes along unchanged to
 * whoever handles the operation after the editor (for example the listeners of the change).
 */
public abstract class EditorOperation implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * JdbcEditor never reads it; it only travels along with the serialized operation.
     */
    private Object passthroughData;

    /** The data the operation works on, the object (or its id) first. */
    public abstract Object[] getData();

    public Object getPassthroughData() {
        return passthroughData;
    }

    public void setPassthroughData(Object passthroughData) {
        this.passthroughData = passthroughData;
    }
}
