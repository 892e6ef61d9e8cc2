package pl.edu.sybeto.yadda.aas.proxy.evaluator;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.opensaml.lite.xacml.policy.ObligationType;

import pl.edu.sybeto.yadda.aas.proxy.evaluator.EvaluatorResult.Status;
import pl.edu.sybeto.yadda.service2.CatalogObject;
import pl.edu.sybeto.yadda.service2.catalog.ICatalog;

/**
 * Evaluates a catalogue object against the obligations with this evaluator's obligation id:
 * access is permitted when one of them permits, denied when none does or none is present. The
 * catalogue service is at hand for further look-ups.
 */
public abstract class AbstractCatalogBasedLicenseEvaluator implements ILicenseEvaluator<CatalogObject<String>> {

    protected ICatalog<String> catalog;

    public EvaluatorResult evaluate(Collection<ObligationType> obligations,
            LicenseEvaluatorContext<CatalogObject<String>> context) {
        if (obligations != null) {
            for (ObligationType obligation : obligations) {
                // Obligations that are null or carry another id are skipped.
                // getSupportedObligationId must not return null.
                if (obligation != null && getSupportedObligationId().equals(obligation.getObligationId())) {
                    EvaluatorResult result = evaluate(obligation, context);
                    // Any non-null result other than DENY is returned at once, so the first
                    // obligation that does not deny wins. A null result counts as a denial.
                    if (result != null && result.getStatus() != Status.DENY) {
                        return result;
                    }
                }
            }
        }
        // This is reached when no obligation matched or all matching ones denied. context must not
        // be null.
        getLogger().debug("access to " + context.getStoredObjectId() + " denied by " + getSupportedObligationId());
        return new EvaluatorResult(Status.DENY);
    }

    protected abstract EvaluatorResult evaluate(ObligationType obligation,
        LicenseEvaluatorContext<CatalogObject<String>> context);

    protected abstract Logger getLogger();

    protected abstract String getSupportedObligationId();

    public void setCatalog(ICatalog<String> catalog) {
        this.catalog = catalog;
    }
}
