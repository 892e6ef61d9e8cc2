package pl.edu.sybeto.yadda.ui.details;

import java.util.Map;

/**
 * Builds the details view of an element.
 */
public interface IViewBuilder<T> {

    IElementView buildView(T element, Map<String, Object> parameters);
}
