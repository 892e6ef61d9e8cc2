/*
 * Holds one attribute value as a string, which is null until set and can be replaced through the
 * setter.
 */
package org.opensaml.lite.xacml.ctx.impl;

import org.opensaml.lite.xacml.ctx.AttributeValueType;

/** Plain {@link AttributeValueType}. */
public class AttributeValueTypeImpl implements AttributeValueType {

    private static final long serialVersionUID = 1L;

    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
