package org.opensaml.lite.common;

import java.io.Serializable;

/**
 * Marker of every object of the lite SAML model. Objects are serializable, so digests and
 * transport work on their serialized form.
 */
public interface SAMLObject extends Serializable {
}
