/*
 * Interface for an assertion's validity window, made of a not-before instant and a not-on-or-after
 * instant.
 */
package org.opensaml.lite.saml2.core;

import org.joda.time.DateTime;
import org.opensaml.lite.common.SAMLObject;

/** Validity window of an assertion. */
public interface Conditions extends SAMLObject {

    DateTime getNotBefore();

    void setNotBefore(DateTime notBefore);

    DateTime getNotOnOrAfter();

    void setNotOnOrAfter(DateTime notOnOrAfter);
}
