/*
 * Attribute statement whose attributes live in one final list created with the object.
 * getAttributes returns that same list each time, so callers add attributes through it.
 */
package org.opensaml.lite.saml2.core.impl;

import java.util.ArrayList;
import java.util.List;

import org.opensaml.lite.saml2.core.Attribute;
import org.opensaml.lite.saml2.core.AttributeStatement;

/** Plain {@link AttributeStatement}. */
public class AttributeStatementImpl implements AttributeStatement {

    private static final long serialVersionUID = 1L;

    private final List<Attribute> attributes = new ArrayList<Attribute>();

    public List<Attribute> getAttributes() {
        return attributes;
    }
}
