/*
 * Pairs a decision with its obligations, both fixed at construction and neither checked for null.
 * The obligations object keeps a changeable list, so its contents can still be edited.
 */
package org.opensaml.lite.xacml.ctx;

import org.opensaml.lite.common.SAMLObject;
import org.opensaml.lite.xacml.policy.ObligationsType;

/** An XACML result: the decision and the obligations that come with it. */
public class ResultType implements SAMLObject {

    private static final long serialVersionUID = 1L;

    private final DecisionType decision;

    private final ObligationsType obligations;

    public ResultType(DecisionType decision, ObligationsType obligations) {
        this.decision = decision;
        this.obligations = obligations;
    }

    public DecisionType getDecision() {
        return decision;
    }

    public ObligationsType getObligations() {
        return obligations;
    }
}
