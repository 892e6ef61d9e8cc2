// Stand-in for the outside "an" XACML engine (no registry serves it): a small working replacement.
package an.xacml.policy.function;

import java.net.URI;

import an.xacml.engine.EvaluationContext;

/** A function the engine calls by its identifier. */
public interface BuiltInFunction {

    URI getFunctionId();

    Object invoke(EvaluationContext ctx, Object[] params) throws Exception;

    Object[] getAllAttributes();

    Object getAttribute(Object key);
}
