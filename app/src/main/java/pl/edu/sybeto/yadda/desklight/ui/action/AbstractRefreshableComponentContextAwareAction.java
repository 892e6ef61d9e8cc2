/*
 * Keeps the component context given to an action and refreshes the action's state each time a new
 * context is set.
 */
package pl.edu.sybeto.yadda.desklight.ui.action;

import javax.swing.Icon;

import pl.edu.sybeto.yadda.desklight.ui.context.ComponentContext;
import pl.edu.sybeto.yadda.desklight.ui.context.ComponentContextAware;

/**
 * A refreshable action that works in the component context it is given.
 */
public abstract class AbstractRefreshableComponentContextAwareAction extends AbstractRefreshableAction
        implements ComponentContextAware {

    private ComponentContext componentContext;

    public AbstractRefreshableComponentContextAwareAction(String name) {
        super(name);
    }

    public AbstractRefreshableComponentContextAwareAction(String name, Icon icon) {
        super(name, icon);
    }

    public ComponentContext getComponentContext() {
        return componentContext;
    }

    public void setComponentContext(ComponentContext context) {
        // Stored before refresh so that refresh, which may read getComponentContext, sees the new
        // context; a null context is stored and refreshed too.
        componentContext = context;
        refresh();
    }
}
