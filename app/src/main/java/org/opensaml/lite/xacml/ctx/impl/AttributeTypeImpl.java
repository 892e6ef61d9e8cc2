/*
 * Request attribute whose identifier and data type stay null until set. Its value list is final
 * and handed out directly, so values are added through getAttributeValues.
 */
package org.opensaml.lite.xacml.ctx.impl;

import java.util.ArrayList;
import java.util.List;

import org.opensaml.lite.xacml.ctx.AttributeType;
import org.opensaml.lite.xacml.ctx.AttributeValueType;

/** Plain {@link AttributeType}. */
public class AttributeTypeImpl implements AttributeType {

    private static final long serialVersionUID = 1L;

    private String attributeID;

    /**
     * A free string, and nothing checks the values against it.
     */
    private String dataType;

    private final List<AttributeValueType> attributeValues = new ArrayList<AttributeValueType>();

    public String getAttributeID() {
        return attributeID;
    }

    public void setAttributeID(String id) {
        this.attributeID = id;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String type) {
        this.dataType = type;
    }

    public List<AttributeValueType> getAttributeValues() {
        return attributeValues;
    }
}
