package pl.edu.sybeto.yadda.service2;

import java.util.Date;

/**
 * Metadata of a catalog object: the common object metadata, the time the object was created
 * and the types of its parts.
 */
public class CatalogObjectMeta extends YaddaObjectMeta {

    private static final long serialVersionUID = 1L;

    private Date creationTimestamp;
    /**
     * Starts as an empty array, so a new meta lists no part types rather than null. The setter
     * stores whatever it is given, null included.
     */
    private String[] partTypes = new String[0];

    public CatalogObjectMeta() {
    }

    public CatalogObjectMeta(YaddaObjectID id) {
        super(id);
    }

    public Date getCreationTimestamp() {
        return creationTimestamp;
    }

    public void setCreationTimestamp(Date creationTimestamp) {
        this.creationTimestamp = creationTimestamp;
    }

    /**
     * Returns the stored array itself, so a caller's changes to it show in this meta.
     */
    public String[] getPartTypes() {
        return partTypes;
    }

    public void setPartTypes(String[] partTypes) {
        this.partTypes = partTypes;
    }
}
