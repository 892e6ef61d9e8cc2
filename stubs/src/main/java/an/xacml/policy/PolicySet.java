// Stand-in for the outside "an" XACML engine (no registry serves it): a small working replacement.
package an.xacml.policy;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import an.xacml.IndeterminateException;
import an.xacml.context.Result;
import an.xacml.engine.EvaluationContext;
import an.xacml.engine.FunctionRegistry;

/** A policy set: policies combined by a policy-combining algorithm. */
public class PolicySet extends AbstractPolicy {

    private final List<AbstractPolicy> policies = new ArrayList<AbstractPolicy>();

    public PolicySet(URI id, Target target, URI policyCombiningAlgorithm) {
        super(id, target, policyCombiningAlgorithm);
    }

    public List<AbstractPolicy> getPolicies() {
        return policies;
    }

    @Override
    protected Result combine(EvaluationContext ctx) throws IndeterminateException {
        try {
            return (Result) FunctionRegistry.getInstance().lookup(getCombiningAlgorithm())
                .invoke(ctx, new Object[] {policies.toArray(new AbstractPolicy[policies.size()]), null, null, null});
        } catch (IndeterminateException e) {
            throw e;
        } catch (Exception e) {
            throw new IndeterminateException("Combining algorithm " + getCombiningAlgorithm() + " failed", e);
        }
    }
}
