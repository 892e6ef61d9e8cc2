/*
 * Looks up a display name for an element id through the injected InfoService, returning the fixed
 * text "unknown" when the lookup finds nothing or fails.
 */
package pl.edu.sybeto.yadda.ui.details.notes;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.yadda.client.hierarchy.ElementInfo;
import pl.edu.sybeto.yadda.client.hierarchy.ElementInfoFieldData;
import pl.edu.sybeto.yadda.client.hierarchy.InfoService;

public class TargetNameResolver {
    protected Logger logger = LoggerFactory.getLogger(TargetNameResolver.class);
    
    private static final String UNKNOWN = "unknown";
    
    private InfoService infoService;
    
    public TargetNameResolver(InfoService infoService) {
        this.infoService = infoService;
    }
    
    public String resolveNameForId(String elementId) {
        try {
            // Only the ANCESTORS field group is requested, and the third argument is passed as
            // null.
            ElementInfo info = infoService.extractElementInfo(elementId, new ElementInfoFieldData[] {ElementInfoFieldData.ANCESTORS}, null);
            if (info == null)
                return UNKNOWN;
            else
                return info.getName();
        }catch (Exception e) {
            logger.warn("failed extract name for id: "+elementId, e);
            return UNKNOWN;
        }
    }
    
}
