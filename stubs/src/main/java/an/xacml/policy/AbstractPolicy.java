// Stand-in for the outside "an" XACML engine (no registry serves it): a small working replacement.
package an.xacml.policy;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import an.xacml.Evaluatable;
import an.xacml.IndeterminateException;
import an.xacml.XACMLElement;
import an.xacml.context.Decision;
import an.xacml.context.Result;
import an.xacml.engine.EvaluationContext;
import an.xacml.engine.PDP;

/** A policy or policy set: identifier, target, combining algorithm and obligations. */
public abstract class AbstractPolicy implements XACMLElement, Evaluatable {

    private final URI id;

    private final Target target;

    private final URI combiningAlgorithm;

    private final List<Obligation> obligations = new ArrayList<Obligation>();

    private PDP ownerPDP;

    protected AbstractPolicy(URI id, Target target, URI combiningAlgorithm) {
        this.id = id;
        this.target = target;
        this.combiningAlgorithm = combiningAlgorithm;
    }

    public URI getId() {
        return id;
    }

    public URI getCombiningAlgorithm() {
        return combiningAlgorithm;
    }

    public List<Obligation> getObligations() {
        return obligations;
    }

    public PDP getOwnerPDP() {
        return ownerPDP;
    }

    public void setOwnerPDP(PDP pdp) {
        this.ownerPDP = pdp;
    }

    public Result evaluate(EvaluationContext ctx) throws IndeterminateException {
        if (target != null && !target.match(ctx)) {
            return Result.NOTAPPLICABLE;
        }
        Result r = combine(ctx);
        List<Obligation> mine = new ArrayList<Obligation>();
        for (Obligation o : obligations) {
            if (o.getFulfillOn() == r.getDecision()) {
                mine.add(o);
            }
        }
        if (mine.isEmpty() || (r.getDecision() != Decision.Permit && r.getDecision() != Decision.Deny)) {
            return r;
        }
        Obligations merged = new Obligations(r.getObligations() == null ? null : r.getObligations().getAllObligations().clone());
        merged.appendObligations(mine.toArray(new Obligation[mine.size()]));
        return new Result(r.getDecision(), r.getStatus(), merged, r.getResourceId());
    }

    /** Combines the children's results with the combining algorithm. */
    protected abstract Result combine(EvaluationContext ctx) throws IndeterminateException;
}
