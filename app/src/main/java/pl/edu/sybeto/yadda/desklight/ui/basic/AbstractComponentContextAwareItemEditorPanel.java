package pl.edu.sybeto.yadda.desklight.ui.basic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import pl.edu.sybeto.yadda.desklight.ui.basic.list.ItemEditor;
import pl.edu.sybeto.yadda.desklight.ui.context.ComponentContext;
import pl.edu.sybeto.yadda.desklight.ui.context.ComponentContextAware;

/**
 * An item editor panel that knows its component context and whether its value changed.
 * Subclasses call {@link #mayFireAction()} when the user edited the item.
 */
public abstract class AbstractComponentContextAwareItemEditorPanel<T> extends AbstractDirtyAwarePanel implements ItemEditor<T>,
        ComponentContextAware {

    private ComponentContext componentContext;
    private final List<ActionListener> actionListeners = new ArrayList<ActionListener>();

    /**
     * Narrows the value to the edited item type.
     */
    public abstract T getValue();

    /** @return true when the edited item holds nothing */
    public abstract boolean isEmpty();

    public ComponentContext getComponentContext() {
        return componentContext;
    }

    public void setComponentContext(ComponentContext context) {
        ComponentContext old = componentContext;
        componentContext = context;
        // The hook runs after the field is set, so getComponentContext() already returns the new
        // context.
        afterContextSet(old, context);
    }

    /** Called after the context was set. */
    protected void afterContextSet(ComponentContext old, ComponentContext newContext) {
    }

    public void addActionListener(ActionListener listener) {
        actionListeners.add(listener);
    }

    /** Tells the action listeners that the item was edited. */
    protected void mayFireAction() {
        ActionEvent e = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "edited");
        // Iterates a copy, so a listener may add listeners while it is being told.
        for (ActionListener l : new ArrayList<ActionListener>(actionListeners)) {
            l.actionPerformed(e);
        }
    }
}
