// Stand-in for the outside "an" XACML engine (no registry serves it): a small working replacement.
package an.xacml.policy;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import an.xacml.IndeterminateException;
import an.xacml.context.Result;
import an.xacml.engine.EvaluationContext;
import an.xacml.engine.FunctionRegistry;

/** A policy: rules combined by a rule-combining algorithm. */
public class Policy extends AbstractPolicy {

    private final List<Rule> rules = new ArrayList<Rule>();

    public Policy(URI id, Target target, URI ruleCombiningAlgorithm) {
        super(id, target, ruleCombiningAlgorithm);
    }

    public List<Rule> getRules() {
        return rules;
    }

    @Override
    protected Result combine(EvaluationContext ctx) throws IndeterminateException {
        try {
            return (Result) FunctionRegistry.getInstance().lookup(getCombiningAlgorithm())
                .invoke(ctx, new Object[] {rules.toArray(new Rule[rules.size()]), null, null, null});
        } catch (IndeterminateException e) {
            throw e;
        } catch (Exception e) {
            throw new IndeterminateException("Combining algorithm " + getCombiningAlgorithm() + " failed", e);
        }
    }
}
