package an.xacml.policy.function;

import an.xacml.IndeterminateException;
import an.xacml.engine.EvaluationContext;
import an.xacml.policy.AttributeValue;

/**
 * Common functions handled internally to Yadda. The return
 * value is a result of another function/argument when executing.
 *
 */
@XACMLFunctionProvider
public abstract class YaddaCommonFunctions {
    /**
     * Validate an IP address. Not implemented yet; always throws.
     *
     * @param ctx evaluation context
     * @param params 1st = IP value,
     *               2nd validation value
     * @return never returns normally
     * @throws IndeterminateException always, as the function is not implemented
     */
    @XACMLFunction ("urn:yadda:function:ipaddress:validate")
    public static AttributeValue validateIP(EvaluationContext ctx, Object[] params) throws IndeterminateException {
        // The function is registered under its id, but any call ends as Indeterminate and params
        // are never read.
        throw new IndeterminateException("function not implemented yet");
    }

    /**
     * Equals string-ignore-case function. Returns true if s1 ignore-case-equals s2.
     *
     * @param ctx evaluation context
     * @param params 1st  String 1st value
     *               2nd  String 2nd value
     * @return true 1st.equalsIgnoreCase(2nd)
     * @throws IndeterminateException when an error occurs while evaluating
     */
    @EquivalentFunction
    @XACMLFunction ("urn:yadda:function:string-equal-ignore-case")
    public static AttributeValue equals(EvaluationContext ctx, Object[] params) throws IndeterminateException {
        CommonFunctions.checkArguments(params, 2);

        AttributeValue o1 = (AttributeValue) params[0];
        AttributeValue o2 = (AttributeValue) params[1];

        // A missing argument compares unequal instead of throwing.
        if (o1 == null || o2 == null) {
            return AttributeValue.FALSE;
        }

        // The same instance counts as equal, even when its value is not a String.
        if (o1 == o2) {
            return AttributeValue.TRUE;
        }

        // Only String values are compared ignoring case. Any other value type yields FALSE, even
        // when the two values are equal.
        if (o1.getValue() instanceof String && o2.getValue() instanceof String) {
            return ((String) o1.getValue()).equalsIgnoreCase((String) o2.getValue()) ? AttributeValue.TRUE : AttributeValue.FALSE;
        }

        return AttributeValue.FALSE;
    }
}
