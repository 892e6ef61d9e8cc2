package pl.edu.sybeto.yadda.ui.details;

import java.util.Map;

/**
 * Chooses the view builder for an element.
 */
public interface IViewResolver<T> {

    /**
     * The choice may depend on both the element and the parameters.
     */
    IViewBuilder<T> resolveViewBuilder(T element, Map<String, Object> parameters);
}
