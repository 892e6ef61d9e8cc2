/*
 * Immutable pair of an attribute identifier and its text value, both fixed at construction.
 * Neither is checked for null, so either getter may return null.
 */
package org.opensaml.lite.xacml.policy;

import org.opensaml.lite.common.SAMLObject;

/** An attribute an obligation assigns: identifier and value as text. */
public class AttributeAssignmentType implements SAMLObject {

    private static final long serialVersionUID = 1L;

    private final String attributeId;

    private final String value;

    public AttributeAssignmentType(String attributeId, String value) {
        this.attributeId = attributeId;
        this.value = value;
    }

    public String getAttributeId() {
        return attributeId;
    }

    public String getValue() {
        return value;
    }
}
