package pl.edu.sybeto.yadda.desklight.ui.context;

/**
 * Abstract implementation of ComponentContextAware.
 * 
 * Objects of this class will perform the actions specified in
 * before/afterComponentContextSet whenever the ComponentContext is changed
 * (using the setter).
 * 
 * Also getComponentContext() is defined.
 */
public abstract class ComponentContextAwareObject implements ComponentContextAware {

    /**
     * Holds the current ComponentContext for this object
     */
    protected ComponentContext componentContext = null;

    /**
     * Hook order is as in the dialog: before with the old context still stored, after with the new
     * one. Hooks fire even when the same context or null is set.
     */
    @Override
    public void setComponentContext(ComponentContext context) {
        ComponentContext oldContext = componentContext;
        ComponentContext newContext = context;

        beforeComponentContextSet(oldContext, newContext);

        componentContext = context;

        afterComponentContextSet(oldContext, newContext);
    }

    @Override
    public ComponentContext getComponentContext() {
        return componentContext;
    }

    public void beforeComponentContextSet(ComponentContext oldContext, ComponentContext newContext) {
    }

    public void afterComponentContextSet(ComponentContext oldContext, ComponentContext newContext) {
    }

}
