/*
 * Permits access when one of the record's license tags maps to an obligation that is present in
 * the request. Each tag starting with license: is turned into an obligation id by getObligationId,
 * filtered by isSupported, and compared with the ids of the given obligations, and the first match
 * returns PERMIT. Null or empty obligations, null tags, or no matching tag all give DENY.
 */
package pl.edu.sybeto.yadda.aas.proxy.evaluator;

import java.util.Collection;
import java.util.Set;

import org.apache.log4j.Logger;
import org.opensaml.lite.xacml.policy.ObligationType;

import pl.edu.sybeto.yadda.aas.proxy.evaluator.EvaluatorResult.Status;

/**
 * Generic implementation for license evaluator that works basing on tags included in resource and ObligationId fetched from 
 * obligation.
 * Access to resources is permitted in case of existence at least one tag identical to some obligation, OTHERWISE DEFAULT path is DENY
 * 
 */
public class GenericTagsBasedLicenseEvaluator implements
        ILicenseEvaluator<String[]> {

    protected static final Logger log = Logger.getLogger(GenericTagsBasedLicenseEvaluator.class);

    //--------------------------FIELDS---------------------------
    protected Set<String> supportedObligationIds;
    
    /**
     * An id in this set is refused even when supportedObligationIds also lists it.
     */
    protected Set<String> unsupportedObligationIds;
    
    //--------------------------INTERFACE---------------------------
    
    public EvaluatorResult evaluate(Collection<ObligationType> obligations,
            LicenseEvaluatorContext<String[]> context) {
        // Checked before the tags, so an empty obligation collection is denied without reading any
        // tag.
        if(obligations == null || obligations.size() <= 0) {
            log.debug("access to " + context.getStoredObjectId() + " denied, got no obligations!");
            return new EvaluatorResult(Status.DENY);
        }
        String[] tags = context.getStoredObjectContent();
        if (tags != null) {
            String obligationId;
            for (String currentTag : tags) {
                if (currentTag.startsWith("license:")) {
                    // Example: tag license:aas.security.license.public becomes
                    // license:access:granted:aas.security.license.public, which is the form
                    // compared with obligation ids below.
                    obligationId = getObligationId(currentTag.substring("license:".length()));
                    if(isSupported(obligationId)) {
                        for(ObligationType currentOblig : obligations) {
                            // Any single obligation with an equal id permits access. The order of
                            // the obligations only decides which one is found first.
                            if(obligationId.equals(currentOblig.getObligationId())) {
                                log.debug("access to " + context.getStoredObjectId() + " allowed based on tag: " + currentTag);
                                return new EvaluatorResult(Status.PERMIT);
                            }
                        }
                    }
                }
            }
            log.debug("access to " + context.getStoredObjectId() + " denied, no allowed tag found in catalog object!");
            return new EvaluatorResult(Status.DENY);
        }
        log.debug("access to " + context.getStoredObjectId() + " denied, no tags found in catalog object!");
        return new EvaluatorResult(Status.DENY);
    }
    
    //=======GETTERS=======
    protected String getObligationId(String licenseName) {
        // Protected, so a subclass can change how license names map to obligation ids. evaluate
        // calls it for every license: tag.
        return "license:access:granted:" + licenseName;
    }
    
    /**
     * Rules are applied in order. An id in unsupportedObligationIds is refused. Otherwise, when
     * supportedObligationIds is set, only ids in it are accepted. When neither set applies, every
     * id is accepted. For example, with supported {A} and unsupported {A}, A is refused.
     */
    protected boolean isSupported(String obligationId) {
        if(unsupportedObligationIds != null && unsupportedObligationIds.contains(obligationId))
            return false;
        if(supportedObligationIds != null)
            return supportedObligationIds.contains(obligationId);
        return true;
    }

    //=======SETTERS=======
    
    public void setSupportedObligationIds(Set<String> supportedObligationIds) {
        this.supportedObligationIds = supportedObligationIds;
    }

    public void setUnsupportedObligationIds(Set<String> unsupportedObligationIds) {
        this.unsupportedObligationIds = unsupportedObligationIds;
    }
}
