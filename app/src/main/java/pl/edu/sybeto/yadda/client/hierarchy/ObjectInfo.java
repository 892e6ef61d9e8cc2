/*
 * Base type of the info results: ElementInfo adds element data, and InfoService.extractInfo
 * returns a plain ObjectInfo for any other object.
 */
package pl.edu.sybeto.yadda.client.hierarchy;

import java.io.Serializable;

/**
 * Short information about a repository object: its external id and display name.
 */
public class ObjectInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String extId;
    private String name;

    /**
     * Leaves both fields null for filling through the setters.
     */
    public ObjectInfo() {
    }

    public ObjectInfo(String extId, String name) {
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
