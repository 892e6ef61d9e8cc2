/*
 * Caches parsed YElements by ancestor id in two maps, one for each BWMETA version, and a boolean
 * flag picks the map. The one-argument get prefers the version-2 entry and falls back to version
 * 1. It returns null when neither map holds the id.
 */
package pl.edu.sybeto.yadda.oaiserver.catalog;

import java.util.HashMap;
import java.util.Map;

import pl.edu.sybeto.model.bwmeta.y.YElement;

public class AncestorsCache {
   
    Map<String, YElement> bwmeta1Ancestors = new HashMap<String,YElement>();
    Map<String, YElement> bwmeta2Ancestors = new HashMap<String,YElement>();
    
    
    public void put(String ancId, YElement element, boolean bwmeta2) {
        if (bwmeta2)
            bwmeta2Ancestors.put(ancId, element);
        else
            bwmeta1Ancestors.put(ancId, element);
    }
    
    public YElement get(String ancId, boolean bwmeta2) {
        if (bwmeta2)
            return bwmeta2Ancestors.get(ancId);
        else
            return bwmeta1Ancestors.get(ancId);
    }

    public YElement get(String ancId) {
        // containsKey is used, not a null check, so a null stored under version 2 is returned
        // without falling back.
        if (bwmeta2Ancestors.containsKey(ancId))
            return bwmeta2Ancestors.get(ancId);
        else
            return bwmeta1Ancestors.get(ancId);
    }

}
