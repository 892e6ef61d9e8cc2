/*
 * Action whose attributes sit in one final list created with the object. getAttributes returns
 * that list, so callers add attributes by changing it.
 */
package org.opensaml.lite.xacml.ctx.impl;

import java.util.ArrayList;
import java.util.List;

import org.opensaml.lite.xacml.ctx.AttributeType;
import org.opensaml.lite.xacml.ctx.ActionType;

/** Plain {@link ActionType}. */
public class ActionTypeImpl implements ActionType {

    private static final long serialVersionUID = 1L;

    private final List<AttributeType> attributes = new ArrayList<AttributeType>();

    public List<AttributeType> getAttributes() {
        return attributes;
    }
}
