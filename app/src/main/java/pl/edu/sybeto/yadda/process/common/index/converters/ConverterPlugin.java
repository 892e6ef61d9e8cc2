package pl.edu.sybeto.yadda.process.common.index.converters;

import pl.edu.sybeto.model.bwmeta.y.YElement;
import pl.edu.sybeto.yadda.process.model.EnrichedPayload;

/**
 * A step of the conversion of an element into an index document: completes or rewrites parts of
 * the target built from the element.
 */
public interface ConverterPlugin<T> {

    /**
     * Changes are made in place on target; nothing is returned, so a plugin that builds a new
     * object must copy it into target.
     */
    void process(EnrichedPayload<YElement> source, T target);
}
