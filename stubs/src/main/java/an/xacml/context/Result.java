// Stand-in for the outside "an" XACML engine (no registry serves it): a small working replacement.
package an.xacml.context;

import an.xacml.policy.Obligations;

/** The result of an evaluation: decision, status, obligations and the resource it is about. */
public class Result {

    public static final Result PERMIT = new Result(Decision.Permit, Status.OK, null, null);

    public static final Result DENY = new Result(Decision.Deny, Status.OK, null, null);

    public static final Result NOTAPPLICABLE = new Result(Decision.NotApplicable, Status.OK, null, null);

    private final Decision decision;

    private final Status status;

    private final Obligations obligations;

    private final String resourceId;

    public Result(Decision decision, Status status, Obligations obligations, String resourceId) {
        this.decision = decision;
        this.status = status;
        this.obligations = obligations;
        this.resourceId = resourceId;
    }

    public Decision getDecision() {
        return decision;
    }

    public Status getStatus() {
        return status;
    }

    public Obligations getObligations() {
        return obligations;
    }

    public String getResourceId() {
        return resourceId;
    }
}
