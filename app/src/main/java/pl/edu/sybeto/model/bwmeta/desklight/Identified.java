package pl.edu.sybeto.model.bwmeta.desklight;

import java.io.Serializable;

/**
 * Base of the DeskLight model objects that are stored in the repository under an external id.
 */
public abstract class Identified implements Serializable, Cloneable {

    private String extId;

    public String getExtId() {
        return extId;
    }

    public void setExtId(String extId) {
        this.extId = extId;
    }

    /**
     * Null-safe equality used by the model's equals methods: two nulls are equal, and null and
     * non-null are not.
     */
    protected static boolean eq(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
