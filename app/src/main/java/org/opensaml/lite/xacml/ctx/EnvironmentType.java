package org.opensaml.lite.xacml.ctx;

import java.util.List;

import org.opensaml.lite.common.SAMLObject;

/** The environment part of an XACML request: its attributes. */
public interface EnvironmentType extends SAMLObject {

    /**
     * The attributes describing the environment; the plain implementation hands out its own live
     * list.
     */
    List<AttributeType> getAttributes();
}
