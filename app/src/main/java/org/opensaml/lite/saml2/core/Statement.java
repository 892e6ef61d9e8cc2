package org.opensaml.lite.saml2.core;

import org.opensaml.lite.common.SAMLObject;

/** A statement an assertion makes about its subject. */
public interface Statement extends SAMLObject {
}
