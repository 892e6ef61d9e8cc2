package org.opensaml.lite.xacml.ctx;

import java.util.List;

import org.opensaml.lite.common.SAMLObject;

/** A request attribute: identifier, data type and values. */
public interface AttributeType extends SAMLObject {

    String getAttributeID();

    void setAttributeID(String id);

    String getDataType();

    void setDataType(String type);

    /**
     * Values carry text only; getDataType tells how to read it.
     */
    List<AttributeValueType> getAttributeValues();
}
