package an.xacml.policy.function;

import an.log.LogFactory;
import an.log.Logger;
import an.xacml.IndeterminateException;
import an.xacml.context.Decision;
import an.xacml.context.Result;
import an.xacml.engine.EvaluationContext;
import an.xacml.policy.AbstractPolicy;
import an.xacml.policy.Obligations;

/**
 * Yadda specific combining algorithm functions.
 *
 */
@XACMLFunctionProvider
public abstract class YaddaCombiningAlgorithms {
    /**
     * Check the arguments passed to function.
     *
     * @param params array of arguments
     * @param expectedNumber expected number of parameters.
     * @throws IndeterminateException when test fails
     */
    private static void checkArguments(Object[] params, int expectedNumber) throws IndeterminateException {
        // An expectedNumber of zero or less skips the count check entirely.
        if (expectedNumber > 0 && params.length != expectedNumber) {
            throw new IndeterminateException("Expected " + expectedNumber + " parameters, but got " + params.length + ".");
        }
    }

    /**
     * Multiple-policies-deny-overrides combining algorithm with merging obligations function.
     * Deny overrides the permit decisions, and the obligations of both results are merged.
     *
     * @param ctx evaluation context
     * @param params array of policies used by this algorithm
     * @return result evaluation result
     * @throws IndeterminateException when an error occurs while evaluating
     */
    @XACMLFunction("yadda:multiple-policies-deny-overrides-merging-obligations")
    public static Result multiplePoliciesDenyOverridesMergingObligations(EvaluationContext ctx, Object[] params) throws IndeterminateException {
        checkArguments(params, 1);
        // params[0] must be an AbstractPolicy array. Any other type fails with ClassCastException
        // rather than IndeterminateException.
        AbstractPolicy[] policies = (AbstractPolicy[]) params[0];

        // The three trailing nulls only pad the array to the four entries the target's
        // checkArguments demands. The target reads only params[0].
        return policyDenyOverridesMergingObligations(ctx, new Object[] {policies, null, null, null});
    }

    /**
     * Multiple-policies-permit-overrides combining algorithm with merging obligations function.
     * Permit overrides the deny decisions, and the obligations of both results are merged.
     *
     * @param ctx evaluation context
     * @param params array of policies used by this algorithm
     * @return result evaluation result
     * @throws IndeterminateException when an error occurs while evaluating
     */
    @XACMLFunction("yadda:multiple-policies-permit-overrides-merging-obligations")
    public static Result multiplePoliciesPermitOverridesMergingObligations(EvaluationContext ctx, Object[] params) throws IndeterminateException {
        checkArguments(params, 1);
        AbstractPolicy[] policies = (AbstractPolicy[]) params[0];

        return policyPermitOverridesMergingObligations(ctx, new Object[] {policies, null, null, null});
    }

    /**
     * Deny overrides combining algorithm with merging obligations.
     *
     * [urn:oasis:names:tc:xacml:1.0:policy-combining-algorithm:deny-overrides-merging-obligations,
     *  urn:oasis:names:tc:xacml:1.1:policy-combining-algorithm:ordered-deny-overrides-merging-obligations]
     *
     * @param ctx evaluation context
     * @param params array of policies used by this algorithm
     * @return result evaluation result
     * @throws IndeterminateException when an error occurs while evaluating.
     */
    @XACMLFunction ({"urn:oasis:names:tc:xacml:1.0:policy-combining-algorithm:deny-overrides-merging-obligations", "urn:oasis:names:tc:xacml:1.1:policy-combining-algorithm:ordered-deny-overrides-merging-obligations"})
    public static Result policyDenyOverridesMergingObligations(EvaluationContext ctx, Object[] params) throws IndeterminateException {
        checkArguments(params, 4);
        AbstractPolicy[] policies = (AbstractPolicy[]) params[0];

        Logger logger = LogFactory.getLogger();
        // Each Deny or Permit folds its obligations into the matching accumulator. The returned
        // result therefore carries the obligations of every policy that reached the winning
        // decision.
        Result permitResult = Result.PERMIT;
        Result denyResult = Result.DENY;
        boolean atLeastOnePermit = false;
        boolean atLeastOneDeny = false;
        boolean atLeastOneError = false;
        IndeterminateException indeterminateEx = null;

        for (AbstractPolicy policy : policies) {
            try {
                Result result = policy.evaluate(ctx);

                Decision decision = result.getDecision();

                // Evaluation goes on after a Deny, because obligations from later Deny results
                // must still be merged.
                if (decision == Decision.Deny) {
                    atLeastOneDeny = true;
                    denyResult = mergeObligations(denyResult, result.getObligations());
                    /* along the way, keep this */
                } else if (decision == Decision.Permit) {
                    atLeastOnePermit = true;
                    permitResult = mergeObligations(permitResult, result.getObligations());
                    /* we don't care about a NotApplicable, so skip it */
                } else if (decision == Decision.NotApplicable) {
                    /* skip it */
                }
            } catch (IndeterminateException intEx) {
                // An error is only recorded here. If several occur, the last one caught is the one
                // rethrown.
                logger.warn("Error occur while evaluating in policyDenyOverrides algorithm.", intEx);
                indeterminateEx = intEx;
                atLeastOneError = true;
            }
        }

        // An error counts as Deny, so the order of checks is Deny or error, then Permit.
        // Example: Permit, error, NotApplicable returns the merged Deny result.
        if (atLeastOneDeny || atLeastOneError) {
            return denyResult;
        }
        if (atLeastOnePermit) {
           return permitResult;
        }
        // Reaching past this with no error means every policy was NotApplicable, or the policy
        // array was empty.
        if (atLeastOneError) {
            throw indeterminateEx;
        }

        /* if we hit this point, then every policy was NotApplicable,
         * so return that */
        return Result.NOTAPPLICABLE;
    }

    /**
     * Permit overrides combining algorithm with merging obligations.
     *
     * [urn:oasis:names:tc:xacml:1.0:policy-combining-algorithm:permit-overrides-merging-obligations,
     *  urn:oasis:names:tc:xacml:1.1:policy-combining-algorithm:ordered-permit-overrides-merging-obligations]
     *
     * @param ctx evaluation context
     * @param params array of policies used by this algorithm
     * @return result evaluation result
     * @throws IndeterminateException when an error occurs while evaluating.
     */
    @XACMLFunction ({"urn:oasis:names:tc:xacml:1.0:policy-combining-algorithm:permit-overrides-merging-obligations", "urn:oasis:names:tc:xacml:1.1:policy-combining-algorithm:ordered-permit-overrides-merging-obligations"})
    public static Result policyPermitOverridesMergingObligations(EvaluationContext ctx, Object[] params) throws IndeterminateException {
        checkArguments(params, 4);
        AbstractPolicy[] policies = (AbstractPolicy[]) params[0];

        Logger logger = LogFactory.getLogger();
        Result permitResult = Result.PERMIT;
        Result denyResult = Result.DENY;
        boolean atLeastOnePermit = false;
        boolean atLeastOneDeny = false;
        boolean atLeastOneError = false;
        IndeterminateException indeterminateEx = null;


        for (AbstractPolicy policy : policies) {
            try {
                Result result = policy.evaluate(ctx);

                Decision decision = result.getDecision();

                if (decision == Decision.Deny) {
                    atLeastOneDeny = true;
                    denyResult = mergeObligations(denyResult, result.getObligations());
                    /* along the way, keep this */
                } else if (decision == Decision.Permit) {
                    atLeastOnePermit = true;
                    permitResult = mergeObligations(permitResult, result.getObligations());
                    /* we don't care about a NotApplicable, so skip it */
                } else if (decision == Decision.NotApplicable) {
                    /* skip it */
                }
            } catch (IndeterminateException intEx) {
                logger.warn("Error occur while evaluating in policyDenyOverrides algorithm.", intEx);
                indeterminateEx = intEx;
                atLeastOneError = true;
            }
        }

        // Permit is checked before Deny here. Example: Deny, Permit returns the merged Permit
        // result, and the Deny obligations are dropped.
        if (atLeastOnePermit) {
            return permitResult;
        }
        if (atLeastOneDeny) {
            return denyResult;
        }
        if (atLeastOneError) {
            throw indeterminateEx;
        }

        /* if we hit this point, then every policy was NotApplicable,
         * so return that */
        return Result.NOTAPPLICABLE;
    }

    /**
     * Merge new obligations with current result.
     *
     * @param source source result
     * @param newObligations new obligations
     * @return result with merged obligations
     */
    protected static Result mergeObligations(Result source, Obligations newObligations) {
        // A null source stays null whatever obligations are passed.
        if (source == null) {
            return null;
        }
        // With nothing to add, source is returned as is and no new Result is built.
        if (newObligations == null || newObligations.getAllObligations() == null || newObligations.getAllObligations().length == 0) {
            return source;
        }

        // The new Result copies decision, status and resource id from source. Only the obligations
        // differ.
        return new Result(source.getDecision(), source.getStatus(), mergeObligations(source.getObligations(), newObligations), source.getResourceId());
    }

    /**
     * Merges new obligations with the old.
     *
     * @param oldObligations old list
     * @param newObligations new list
     * @return merged list
     */
    protected static Obligations mergeObligations(Obligations oldObligations, Obligations newObligations) {
        // When the old set is empty, the new set itself is returned and becomes the accumulator.
        // Later merges then append into that same Obligations object.
        if (oldObligations == null || oldObligations.getAllObligations() == null || oldObligations.getAllObligations().length == 0) {
            return newObligations;
        }
        // newObligations is non-empty here only because the Result overload checks it first. The
        // append changes oldObligations in place.
        oldObligations.appendObligations(newObligations.getAllObligations());
        return oldObligations;
    }
}
