/*
 * Handles the public license obligation by requiring the record to carry the tag
 * license:aas.security.license.public. A null tag array or the absence of that tag gives DENY, and
 * the first matching tag gives PERMIT. evaluate does not read the obligation argument, and
 * requiresObligation is overridden to return false.
 */
package pl.edu.sybeto.yadda.aas.proxy.evaluator;

import org.apache.log4j.Logger;
import org.opensaml.lite.xacml.policy.ObligationType;

import pl.edu.sybeto.yadda.aas.proxy.evaluator.EvaluatorResult.Status;

/**
 * Obligation license:access:granted:aas.security.license.public permits access to any document. The
 * protection is evaluated only by tags - special tag is required - license:aas.security.license.public
 * 
 * 
 */
public class PublicLicenseEvaluator extends AbstractTagsBasedLicenseEvaluator implements
        ILicenseEvaluator<String[]> {

    //--------------------------LOGIC---------------------------
    private static final Logger log = Logger.getLogger(PublicLicenseEvaluator.class);

    //--------------------------INTERFACE---------------------------

    @Override
    protected EvaluatorResult evaluate(ObligationType obligation, LicenseEvaluatorContext<String[]> context) {
        if(context.getStoredObjectContent() != null) {
            for(String tag : context.getStoredObjectContent()) {
                // The prefix test combined with the suffix comparison means the whole tag must
                // equal license:aas.security.license.public. For example,
                // license:aas.security.license.public2, or the same text in different letter case,
                // does not match.
                if(tag.startsWith("license:") && "aas.security.license.public".equals(tag.substring("license:".length()))) {
                    log.debug("access to " + context.getStoredObjectId() + " allowed on PUBLIC license");
                    return new EvaluatorResult(Status.PERMIT);    
                }
                    
            }
            log.debug("access to " + context.getStoredObjectId() + " denied, no required tag " + "license:" + "aas.security.license.public" + " found in catalog object!");
            return new EvaluatorResult(Status.DENY);    
        }
        
        log.debug("access to " + context.getStoredObjectId() + " denied, no tags found in catalog object!");
        return new EvaluatorResult(Status.DENY);
    }

    /**
     * Reports that this license needs no obligation. Among the evaluators here, this is the only
     * one that overrides this hook.
     */
    @Override
    protected boolean requiresObligation() {
        return false;
    }

    @Override
    protected Logger getLogger() {
        return log;
    }

    @Override
    protected String getSupportedObligationId() {
        return "license:access:granted:aas.security.license.public";
    }

}
