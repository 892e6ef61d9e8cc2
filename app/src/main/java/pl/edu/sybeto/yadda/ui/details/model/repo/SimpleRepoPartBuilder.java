/*
 * Builds a composite view part by running each configured sub-builder on the same element and
 * parameters, and collecting their results into one map keyed by the sub-builder's name.
 */
package pl.edu.sybeto.yadda.ui.details.model.repo;

import java.util.HashMap;
import java.util.Map;

import pl.edu.sybeto.model.bwmeta.y.YExportable;
import pl.edu.sybeto.yadda.catalog.CatalogInformationEnhancedObject;
import pl.edu.sybeto.yadda.ui.details.IViewPartBuilder;

public class SimpleRepoPartBuilder implements IViewPartBuilder<CatalogInformationEnhancedObject<YExportable>>
{
    Map<String, IViewPartBuilder<CatalogInformationEnhancedObject<YExportable>>> partBuilders;

    @Override
    public Object buildViewPart(CatalogInformationEnhancedObject<YExportable> element, Map<String, Object> additionalParameters)
    {
        // A new HashMap is made on each call, so the key order in the result is unspecified.
        Map<String, Object> result = new HashMap<String, Object>();
        for (Map.Entry<String, IViewPartBuilder<CatalogInformationEnhancedObject<YExportable>>> entry : partBuilders.entrySet()) {
            result.put(entry.getKey(), entry.getValue().buildViewPart(element, additionalParameters));
        }
        return result;
    }

    /**
     * Must be called before buildViewPart, which iterates this map directly.
     */
    public void setPartBuilders(Map<String, IViewPartBuilder<CatalogInformationEnhancedObject<YExportable>>> partBuilders)
    {
        this.partBuilders = partBuilders;
    }

}
