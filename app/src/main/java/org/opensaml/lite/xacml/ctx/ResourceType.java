package org.opensaml.lite.xacml.ctx;

import java.util.List;

import org.opensaml.lite.common.SAMLObject;

/** The resource part of an XACML request: its attributes. */
public interface ResourceType extends SAMLObject {

    /**
     * The attributes describing the resource the request asks about.
     */
    List<AttributeType> getAttributes();
}
