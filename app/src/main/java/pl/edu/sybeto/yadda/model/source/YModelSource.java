package pl.edu.sybeto.yadda.model.source;

import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.yadda.catalog.ModelDataSourceException;
import pl.edu.sybeto.yadda.model.ElementAncestors;
import pl.edu.sybeto.yadda.model.ElementComplete;
import pl.edu.sybeto.yadda.model.EnrichedObject;

/**
 * Reads elements of the repository in the Y model.
 */
public interface YModelSource {

    /** @return the element, or null when there is none under the id */
    YElement getElementById(String extId) throws ModelDataSourceException;

    /** @return the element with its ancestors, or null when there is none under the id */
    ElementAncestors<YElement> getElementWithAncestors(String extId) throws ModelDataSourceException;

    /** @return the element with its ancestors and the tags of its record, or null when there is none */
    EnrichedObject<ElementComplete<YElement>> getEnrichedElementComplete(String extId) throws ModelDataSourceException;
}
