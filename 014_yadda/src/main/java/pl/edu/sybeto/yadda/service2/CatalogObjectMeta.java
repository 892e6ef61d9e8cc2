package pl.edu.sybeto.yadda.service2;

/**
 * Metadata of a catalog object: the common object metadata and the types of its parts.
 */
public class CatalogObjectMeta extends YaddaObjectMeta {

    private static final long serialVersionUID = 1L;

    private String[] partTypes = new String[0];

    public CatalogObjectMeta() {
    }

    public CatalogObjectMeta(YaddaObjectID id) {
        super(id);
    }

    public String[] getPartTypes() {
        return partTypes;
    }

    public void setPartTypes(String[] partTypes) {
        this.partTypes = partTypes;
    }
}
