/*
 * Named attribute whose values sit in a list that starts empty and can be swapped whole.
 */
package org.opensaml.lite.saml2.core.impl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.opensaml.lite.saml2.core.Attribute;

/** Plain {@link Attribute}. */
public class AttributeImpl implements Attribute {

    private static final long serialVersionUID = 1L;

    private String name;

    /**
     * The getter returns this list itself and the setter stores the caller's list, not a copy, so
     * each side sees the other's later changes.
     */
    private List<Serializable> attributeValues = new ArrayList<Serializable>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Serializable> getAttributeValues() {
        return attributeValues;
    }

    public void setAttributeValues(List<Serializable> values) {
        this.attributeValues = values;
    }
}
