package pl.edu.sybeto.yadda.aas.proxy.evaluator;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.opensaml.lite.xacml.policy.ObligationType;

import pl.edu.sybeto.yadda.aas.proxy.evaluator.EvaluatorResult.Status;

/**
 * Evaluates an object's tags against the obligations with this evaluator's obligation id: access
 * is permitted when one of them permits. Without such an obligation access is denied, unless the
 * evaluator needs none, in which case the tags alone decide.
 */
public abstract class AbstractTagsBasedLicenseEvaluator implements ILicenseEvaluator<String[]> {

    public EvaluatorResult evaluate(Collection<ObligationType> obligations, LicenseEvaluatorContext<String[]> context) {
        boolean found = false;
        if (obligations != null) {
            for (ObligationType obligation : obligations) {
                if (obligation != null && getSupportedObligationId().equals(obligation.getObligationId())) {
                    // This is set even when the evaluation denies, so a present but denying
                    // obligation never falls back to the obligation-free evaluation.
                    found = true;
                    EvaluatorResult result = evaluate(obligation, context);
                    // Only PERMIT ends the search here. Any other status, or null, is treated like
                    // a denial.
                    if (result != null && result.getStatus() == Status.PERMIT) {
                        return result;
                    }
                }
            }
        }
        if (!found) {
            if (!requiresObligation()) {
                // Subclasses that return false from requiresObligation must accept a null
                // obligation. Their result is returned as it is, even when it is null.
                return evaluate((ObligationType) null, context);
            }
            getLogger().debug("access to " + context.getStoredObjectId() + " denied, no obligation " + getSupportedObligationId());
        }
        // This is also reached when matching obligations exist but none of them permits.
        return new EvaluatorResult(Status.DENY);
    }

    protected abstract EvaluatorResult evaluate(ObligationType obligation, LicenseEvaluatorContext<String[]> context);

    /** Whether access needs an obligation with {@link #getSupportedObligationId()}. */
    protected boolean requiresObligation() {
        return true;
    }

    protected abstract Logger getLogger();

    protected abstract String getSupportedObligationId();
}
