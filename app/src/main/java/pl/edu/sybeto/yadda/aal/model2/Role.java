/*
 * A serializable role bean with an external id and a name, filled either by the two-argument
 * constructor or through the setters.
 */
package pl.edu.sybeto.yadda.aal.model2;

import java.io.Serializable;

/** A role granted to users or groups. */
public class Role implements Serializable {

    private static final long serialVersionUID = 1L;

    private String extId;

    private String name;

    /**
     * Leaves both fields null until the setters fill them.
     */
    public Role() {
    }

    public Role(String extId, String name) {
        this.extId = extId;
        this.name = name;
    }

    public String getExtId() {
        return extId;
    }

    public void setExtId(String extId) {
        this.extId = extId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
