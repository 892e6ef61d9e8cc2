// Stand-in for the outside "an" XACML engine (no registry serves it): a small working replacement.
package an.xacml;

import an.xacml.context.Result;
import an.xacml.engine.EvaluationContext;

/** Something that evaluates to a result in a context (a policy, a rule, a module). */
public interface Evaluatable {

    Result evaluate(EvaluationContext ctx) throws IndeterminateException;
}
