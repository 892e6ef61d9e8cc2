package org.opensaml.lite.xacml.ctx;

import java.util.List;

import org.opensaml.lite.common.SAMLObject;

/** The action part of an XACML request: its attributes. */
public interface ActionType extends SAMLObject {

    List<AttributeType> getAttributes();
}
