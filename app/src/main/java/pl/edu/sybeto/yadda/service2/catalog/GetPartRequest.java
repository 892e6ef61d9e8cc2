/*
 * Request bean naming the object, the part type and the variant of one catalog part;
 * CatalogFacade.getPart fills all three setters before sending it.
 */
package pl.edu.sybeto.yadda.service2.catalog;

import pl.edu.sybeto.yadda.service2.GenericRequest;
import pl.edu.sybeto.yadda.service2.YaddaObjectID;

/**
 * Asks the catalog for one part (by type) of one object.
 */
public class GetPartRequest extends GenericRequest {

    private static final long serialVersionUID = 1L;

    private YaddaObjectID object;
    private String type;
    /**
     * Passed on as given, null included; getPart and listParts forward their variant argument
     * unchanged.
     */
    private String variant;

    public YaddaObjectID getObject() {
        return object;
    }

    public void setObject(YaddaObjectID object) {
        this.object = object;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVariant() {
        return variant;
    }

    public void setVariant(String variant) {
        this.variant = variant;
    }
}
