package pl.edu.sybeto.yadda.desklight.ui.context;

import javax.swing.JPanel;

/**
 * Default implementation of ComponentContextAware interface.
 * 
 * Objects of this class will perform the actions specified in
 * before/afterComponentContextSet whenever the ComponentContext is changed
 * (using the setter).
 * 
 * Also getComponentContext() is defined.
 */
public class ComponentContextAwarePanel extends JPanel implements ComponentContextAware {

    /**
     * Holds the current ComponentContext for this object
     */
    protected ComponentContext componentContext = null;

    /**
     * Hooks run around the assignment, before with the old context still stored, and run even if
     * the context does not change.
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
    
    /**
     * Returns null while no context is set. Once one is set, the program context and its
     * preferences are expected to be present.
     */
    protected String getAuthorNameFormat() {
        String res = null;
        if (getComponentContext() != null) {
            res = getComponentContext().getProgramContext().getPreferences().getAuthorNameFormat();
        }
        return res;
    }
}
