package pl.edu.sybeto.yadda.ui.details;

import java.util.Map;

/**
 * Builds one part of the details view model of an element.
 */
public interface IViewPartBuilder<T> {

    /**
     * In CatalogElementHandler the result is stored in the model under the key of this builder.
     */
    Object buildViewPart(T element, Map<String, Object> additionalParameters);
}
