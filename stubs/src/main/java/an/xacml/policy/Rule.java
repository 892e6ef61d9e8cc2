// Stand-in for the outside "an" XACML engine (no registry serves it): a small working replacement.
package an.xacml.policy;

import an.xacml.Evaluatable;
import an.xacml.IndeterminateException;
import an.xacml.XACMLElement;
import an.xacml.context.Decision;
import an.xacml.context.Result;
import an.xacml.engine.EvaluationContext;

/** A rule: its effect applies when the target matches and the condition (if any) is true. */
public class Rule implements XACMLElement, Evaluatable {

    private final String id;

    private final Decision effect;

    private final Target target;

    private final Expression condition;

    public Rule(String id, Decision effect, Target target, Expression condition) {
        this.id = id;
        this.effect = effect;
        this.target = target;
        this.condition = condition;
    }

    public String getId() {
        return id;
    }

    public Result evaluate(EvaluationContext ctx) throws IndeterminateException {
        if (target != null && !target.match(ctx)) {
            return Result.NOTAPPLICABLE;
        }
        if (condition != null) {
            Object v = condition.evaluate(ctx);
            if (!(v instanceof AttributeValue) || !(((AttributeValue) v).getValue() instanceof Boolean)) {
                throw new IndeterminateException("Condition of rule " + id + " is not boolean");
            }
            if (!(Boolean) ((AttributeValue) v).getValue()) {
                return Result.NOTAPPLICABLE;
            }
        }
        return effect == Decision.Permit ? Result.PERMIT : Result.DENY;
    }
}
