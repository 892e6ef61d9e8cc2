/*
 * Validity window stored as two instants, both null until set.
 */
package org.opensaml.lite.saml2.core.impl;

import org.joda.time.DateTime;
import org.opensaml.lite.saml2.core.Conditions;

/** Plain {@link Conditions}. */
public class ConditionsImpl implements Conditions {

    private static final long serialVersionUID = 1L;

    /**
     * Neither setter checks one instant against the other, so a notBefore later than notOnOrAfter
     * is accepted.
     */
    private DateTime notBefore;

    private DateTime notOnOrAfter;

    public DateTime getNotBefore() {
        return notBefore;
    }

    public void setNotBefore(DateTime notBefore) {
        this.notBefore = notBefore;
    }

    public DateTime getNotOnOrAfter() {
        return notOnOrAfter;
    }

    public void setNotOnOrAfter(DateTime notOnOrAfter) {
        this.notOnOrAfter = notOnOrAfter;
    }
}
