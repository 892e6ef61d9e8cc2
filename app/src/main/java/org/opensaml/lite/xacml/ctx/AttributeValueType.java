package org.opensaml.lite.xacml.ctx;

import org.opensaml.lite.common.SAMLObject;

/** The value of a request attribute, as text. */
public interface AttributeValueType extends SAMLObject {

    /**
     * Text form, read according to the enclosing attribute's data type.
     */
    String getValue();

    void setValue(String value);
}
