/*
 * Lets a details view use a single fixed builder, set through Spring.
 */
package pl.edu.sybeto.yadda.ui.details.model.repo;

import java.util.Map;

import org.springframework.beans.factory.annotation.Required;

import pl.edu.sybeto.yadda.ui.details.IViewBuilder;
import pl.edu.sybeto.yadda.ui.details.IViewResolver;

/**
 * Resolves every element to the same default view builder.
 */
public class SimpleViewResolver<T> implements IViewResolver<T> {

    protected IViewBuilder<T> defaultBuilder;

    @Override
    public IViewBuilder<T> resolveViewBuilder(T element, Map<String, Object> parameters) {
        // The element and parameters are not consulted.
        return defaultBuilder;
    }

    @Required
    public void setDefaultBuilder(IViewBuilder<T> defaultBuilder) {
        this.defaultBuilder = defaultBuilder;
    }

}
