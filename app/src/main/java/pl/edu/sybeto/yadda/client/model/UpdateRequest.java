package pl.edu.sybeto.yadda.client.model;

import java.io.Serializable;
import java.util.List;

/**
 * Passed along with an editor operation: tells the processes downstream which object changed and
 * why, so that they refresh what depends on it (for example the names stored in the ancestors of
 * its descendants).
 */
public class UpdateRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    /** What changed in the object. */
    public enum Reason {
        /**
         * This is the only reason defined, so updateReasons can hold no other value.
         */
        UPDATE_NAME
    }

    private String id;
    /**
     * This is a free string that nothing here checks.
     */
    private String objectType;
    /**
     * Null until set. The setter keeps the given list, so the caller's later changes show here.
     */
    private List<Reason> updateReasons;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getObjectType() {
        return objectType;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public List<Reason> getUpdateReasons() {
        return updateReasons;
    }

    public void setUpdateReasons(List<Reason> updateReasons) {
        this.updateReasons = updateReasons;
    }
}
