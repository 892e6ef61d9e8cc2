/*
 * Grants the Elsevier license obligation using only the record's tags. Access is permitted when a
 * tag made of the titlegroup prefix plus a group name names one of the obligation's title groups
 * or _all. Any matching tag ends the search with PERMIT. Otherwise, or when there are no tags, the
 * result is DENY.
 */
package pl.edu.sybeto.yadda.aas.proxy.evaluator;

import java.util.Set;

import org.apache.log4j.Logger;
import org.opensaml.lite.xacml.policy.ObligationType;

import pl.edu.sybeto.yadda.aas.proxy.evaluator.EvaluatorResult.Status;
import pl.edu.sybeto.yadda.elsevier.utils.ElsevierUtils;

/**
 * Obligation permits access to any resource, but allowedTitleGroups field lists all allowed elsevier titlegroups. 
 * In order to evaluate access a special tags starting with 'license:aas.security.license.elsevier:titlegroup:' and 
 * containing allowed title group (eg. _all) must be present.  
 *
 */
  
public class ElsevierTagsBasedLicenseEvaluator extends AbstractTagsBasedLicenseEvaluator implements
        ILicenseEvaluator<String[]> {

    private static final Logger log = Logger.getLogger(ElsevierTagsBasedLicenseEvaluator.class);
    
    //--------------------------INTERFACE---------------------------
    
    @Override
    protected EvaluatorResult evaluate(ObligationType obligation,
            LicenseEvaluatorContext<String[]> context) {
        String[] tags = context.getStoredObjectContent();
        if(tags != null) {
            // The returned set is added to in place below, so it has to accept add.
            Set<String> allowedTitleGroups = ElsevierUtils.extractTitleGroups(obligation);
            // the _all titlegroup is always allowed
            allowedTitleGroups.add("_all");
            for(String currentTag : tags) {
                // Example: a tag with the prefix followed by _all gives the suffix _all and is
                // permitted for any obligation, while a prefix followed by X is permitted only
                // when X is among the obligation's groups. Tags without this exact, case-sensitive
                // prefix are ignored.
                if(currentTag.startsWith("license:aas.security.license.elsevier:titlegroup:") 
                        && allowedTitleGroups.contains(currentTag.substring("license:aas.security.license.elsevier:titlegroup:".length()))) {
                    log.debug("access to " + context.getStoredObjectId() + " allowed based on tag: " + currentTag);
                    return new EvaluatorResult(Status.PERMIT);
                }                
            }
            log.debug("access to " + context.getStoredObjectId() + " denied, no allowed tag found in catalog object!");
            return new EvaluatorResult(Status.DENY);
        }
        log.debug("access to " + context.getStoredObjectId() + " denied, no tags found in catalog object!");
        return new EvaluatorResult(Status.DENY);
    }
    
    //=======GETTERS=======
    
    @Override
    protected Logger getLogger() {
        return log;
    }

    @Override
    protected String getSupportedObligationId() {
        return "license:access:granted:aas.security.license.elsevier";
    }
}
