package an.xacml.policy.function;

import an.log.LogFactory;
import an.log.Logger;
import an.xacml.Evaluatable;
import an.xacml.IndeterminateException;
import an.xacml.context.Decision;
import an.xacml.context.Result;
import an.xacml.engine.EvaluationContext;

import java.util.Iterator;

/**
 * Generic version of combining algorithms - {@link YaddaCombiningAlgorithms}.
 * These functions receive an iterator of {@link an.xacml.Evaluatable} to combine their
 * decisions.
 *
 */
@XACMLFunctionProvider
public class YaddaEvaluatableCombiningAlgorithms {
    /**
     * Deny overrides over evaluatables list.
     * <br/><br/>The algorithm behaves like the Rule Deny Overrides {@see RuleCombiningAlgorithms#ruleDenyOverrides}.
     *
     * @param ctx evaluation context
     * @param params 1st  evaluatable iterator
     * @return combined result
     * @throws IndeterminateException when an error occurs
     */
    @XACMLFunction ({"yadda:evaluatable-combining-algorithm:deny-overrides", "yadda:evaluatable-combining-algorithm:ordered-deny-overrides"})
    public static Result evaluatableDenyOverrides(EvaluationContext ctx, Object[] params) throws IndeterminateException {
        boolean atLeastOnePermit = false;
        IndeterminateException indeterminateEx = null;
        Logger logger = LogFactory.getLogger();

        // params[0] must be an Iterator of Evaluatable. No argument count is checked, so extra
        // entries are ignored.
        Iterator<Evaluatable> evaluatablesIt = (Iterator<Evaluatable>) params[0];

        Result permitResult = Result.PERMIT;

        while (evaluatablesIt.hasNext()) {
            try {
                Result result = evaluatablesIt.next().evaluate(ctx);
                Decision decision = result.getDecision();

                // The first Deny returns at once. Later evaluatables are never evaluated, and any
                // error recorded earlier is dropped.
                if (decision == Decision.Deny) {
                    return result;
                } else if (decision == Decision.Permit) {
                    atLeastOnePermit = true;
                    // Only the last Permit result is kept. No obligations are merged across
                    // results.
                    permitResult = result;
                } else if (decision == Decision.NotApplicable) {
                    /* skip it */
                }
            } catch (IndeterminateException intEx) {
                logger.error("Error occur while evaluating yadda:evaluatable-combining-algorithm:deny-overrides algorithm.", intEx);
                indeterminateEx = intEx;
            }
        }

        // An error outranks Permit. Example: Permit then error throws. Only the last error caught
        // is rethrown.
        if (indeterminateEx != null) {
            throw indeterminateEx;
        }
        if (atLeastOnePermit) {
            return permitResult;
        }
        return Result.NOTAPPLICABLE;
    }

    /**
     * Permit overrides over evaluatables list.
     * <br/><br/>The algorithm behaves like the Rule Permit Overrides {@see RuleCombiningAlgorithms#rulePermitOverrides}.
     *
     * @param ctx evaluation context
     * @param params 1st  evaluatable iterator
     * @return combined result
     * @throws IndeterminateException when an error occurs
     */
    @XACMLFunction ({"yadda:evaluatable-combining-algorithm:permit-overrides", "yadda:evaluatable-combining-algorithm:ordered-permit-overrides", "yadda:evaluatable-combining-algorithm:permit-deny-overrides"})
    public static Result evaluatablePermitOverrides(EvaluationContext ctx, Object[] params) throws IndeterminateException {
        boolean atLeastOneDeny = false;
        IndeterminateException indeterminateEx = null;
        Logger logger = LogFactory.getLogger();

        Iterator<Evaluatable> evaluatablesIt = (Iterator<Evaluatable>) params[0];

        Result denyResult = Result.DENY;

        while (evaluatablesIt.hasNext()) {
            try {
                Result result = evaluatablesIt.next().evaluate(ctx);
                Decision decision = result.getDecision();

                if (decision == Decision.Deny) {
                    atLeastOneDeny = true;
                    // Only the last Deny result is kept. No obligations are merged.
                    denyResult = result;
                } else if (decision == Decision.Permit) {
                    // The first Permit returns at once, discarding any earlier Deny or error.
                    return result;
                } else if (decision == Decision.NotApplicable) {
                    /* skip it */
                }
            } catch (IndeterminateException intEx) {
                logger.warn("Error occur while evaluating in rulePermitOverrides algorithm.", intEx);
                indeterminateEx = intEx;
            }
        }


        // An error outranks Deny. Example: Deny then error throws.
        if (indeterminateEx != null) {
            throw indeterminateEx;
        }
        if (atLeastOneDeny) {
            return denyResult;
        }

        return Result.NOTAPPLICABLE;
    }

    /**
     * First applicable evaluatable.
     *
     * @param ctx evaluation context
     * @param params 1st  evaluatable iterator
     * @return first applicable result
     * @throws IndeterminateException when an error occurs
     */
    @XACMLFunction ("yadda:evaluatable-combining-algorithm:first-applicable")
    public static Result evaluatableFirstApplicable(EvaluationContext ctx, Object[] params) throws IndeterminateException {
        Iterator<Evaluatable> evaluatablesIt = (Iterator<Evaluatable>) params[0];

        Result result;

        while (evaluatablesIt.hasNext()) {
            // Nothing is caught here. An IndeterminateException from any evaluatable propagates at
            // once, and later ones are not evaluated.
            result = evaluatablesIt.next().evaluate(ctx);
            Decision decision = result.getDecision();

            // Any decision other than NotApplicable is returned as soon as it is seen.
            if (decision == Decision.NotApplicable) {
                /* skip it */
            } else {
                return result;
            }
        }

        /* if we hit this point, then everything was NotApplicable */
        return Result.NOTAPPLICABLE;
    }
}
