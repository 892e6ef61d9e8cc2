/*
 * Immutable holder of one of the four XACML decisions. The constructor does not reject null, so
 * getDecision can return null.
 */
package org.opensaml.lite.xacml.ctx;

import org.opensaml.lite.common.SAMLObject;

/** The decision of an XACML result. */
public class DecisionType implements SAMLObject {

    private static final long serialVersionUID = 1L;

    /** XACML decisions. */
    public enum DECISION {
        Permit, Deny, Indeterminate, NotApplicable
    }

    private final DECISION decision;

    public DecisionType(DECISION decision) {
        this.decision = decision;
    }

    public DECISION getDecision() {
        return decision;
    }
}
