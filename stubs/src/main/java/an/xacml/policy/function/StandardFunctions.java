// Stand-in for the outside "an" XACML engine (no registry serves it): a small working replacement.
package an.xacml.policy.function;

import an.xacml.Evaluatable;
import an.xacml.IndeterminateException;
import an.xacml.context.Decision;
import an.xacml.context.Result;
import an.xacml.engine.EvaluationContext;
import an.xacml.policy.AttributeValue;

/** The standard XACML functions and combining algorithms this stand-in supports. */
@XACMLFunctionProvider
public final class StandardFunctions {

    private static final String F = "urn:oasis:names:tc:xacml:1.0:function:";

    private StandardFunctions() {
    }

    private static AttributeValue bool(boolean b) {
        return b ? AttributeValue.TRUE : AttributeValue.FALSE;
    }

    private static AttributeValue single(Object param) throws IndeterminateException {
        if (param instanceof AttributeValue) {
            return (AttributeValue) param;
        }
        AttributeValue[] bag = (AttributeValue[]) param;
        if (bag.length != 1) {
            throw new IndeterminateException("Expected one value, got " + bag.length);
        }
        return bag[0];
    }

    @XACMLFunction({F + "string-equal", F + "boolean-equal", F + "integer-equal", F + "double-equal",
        F + "anyURI-equal", F + "date-equal", F + "time-equal", F + "dateTime-equal"})
    public static AttributeValue equal(EvaluationContext ctx, Object[] params) throws IndeterminateException {
        CommonFunctions.checkArguments(params, 2);
        Object a = single(params[0]).getValue();
        Object b = single(params[1]).getValue();
        return bool(a == null ? b == null : a.equals(b));
    }

    @XACMLFunction({F + "string-one-and-only", F + "boolean-one-and-only", F + "integer-one-and-only",
        F + "anyURI-one-and-only", F + "dateTime-one-and-only"})
    public static AttributeValue oneAndOnly(EvaluationContext ctx, Object[] params) throws IndeterminateException {
        CommonFunctions.checkArguments(params, 1);
        return single(params[0]);
    }

    @XACMLFunction({F + "string-is-in", F + "integer-is-in", F + "anyURI-is-in"})
    public static AttributeValue isIn(EvaluationContext ctx, Object[] params) throws IndeterminateException {
        CommonFunctions.checkArguments(params, 2);
        AttributeValue v = single(params[0]);
        for (AttributeValue candidate : (AttributeValue[]) params[1]) {
            if (v.equals(candidate)) {
                return AttributeValue.TRUE;
            }
        }
        return AttributeValue.FALSE;
    }

    @XACMLFunction(F + "and")
    public static AttributeValue and(EvaluationContext ctx, Object[] params) throws IndeterminateException {
        for (Object p : params) {
            if (!Boolean.TRUE.equals(single(p).getValue())) {
                return AttributeValue.FALSE;
            }
        }
        return AttributeValue.TRUE;
    }

    @XACMLFunction(F + "or")
    public static AttributeValue or(EvaluationContext ctx, Object[] params) throws IndeterminateException {
        for (Object p : params) {
            if (Boolean.TRUE.equals(single(p).getValue())) {
                return AttributeValue.TRUE;
            }
        }
        return AttributeValue.FALSE;
    }

    @XACMLFunction(F + "not")
    public static AttributeValue not(EvaluationContext ctx, Object[] params) throws IndeterminateException {
        CommonFunctions.checkArguments(params, 1);
        return bool(!Boolean.TRUE.equals(single(params[0]).getValue()));
    }

    @XACMLFunction({"urn:oasis:names:tc:xacml:1.0:rule-combining-algorithm:deny-overrides",
        "urn:oasis:names:tc:xacml:1.0:policy-combining-algorithm:deny-overrides"})
    public static Result denyOverrides(EvaluationContext ctx, Object[] params) throws IndeterminateException {
        return overrides(ctx, (Evaluatable[]) params[0], Decision.Deny);
    }

    @XACMLFunction({"urn:oasis:names:tc:xacml:1.0:rule-combining-algorithm:permit-overrides",
        "urn:oasis:names:tc:xacml:1.0:policy-combining-algorithm:permit-overrides"})
    public static Result permitOverrides(EvaluationContext ctx, Object[] params) throws IndeterminateException {
        return overrides(ctx, (Evaluatable[]) params[0], Decision.Permit);
    }

    @XACMLFunction({"urn:oasis:names:tc:xacml:1.0:rule-combining-algorithm:first-applicable",
        "urn:oasis:names:tc:xacml:1.0:policy-combining-algorithm:first-applicable"})
    public static Result firstApplicable(EvaluationContext ctx, Object[] params) throws IndeterminateException {
        for (Evaluatable e : (Evaluatable[]) params[0]) {
            Result r = e.evaluate(ctx);
            if (r.getDecision() != Decision.NotApplicable) {
                return r;
            }
        }
        return Result.NOTAPPLICABLE;
    }

    private static Result overrides(EvaluationContext ctx, Evaluatable[] children, Decision winner)
            throws IndeterminateException {
        Result other = null;
        IndeterminateException error = null;
        for (Evaluatable e : children) {
            try {
                Result r = e.evaluate(ctx);
                if (r.getDecision() == winner) {
                    return r;
                }
                if (r.getDecision() != Decision.NotApplicable && other == null) {
                    other = r;
                }
            } catch (IndeterminateException ex) {
                error = ex;
            }
        }
        if (error != null) {
            throw error;
        }
        return other != null ? other : Result.NOTAPPLICABLE;
    }
}
