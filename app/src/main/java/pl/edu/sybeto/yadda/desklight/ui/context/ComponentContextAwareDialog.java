/*
 * JDialog that keeps a ComponentContext and lets subclasses react when it changes, through two
 * hook methods. The constructors only forward to their JDialog counterparts. setComponentContext
 * runs the before hook with the old and new contexts, assigns the field and then runs the after
 * hook; both hooks are empty here.
 */
package pl.edu.sybeto.yadda.desklight.ui.context;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.Window;

import javax.swing.JDialog;

/**
 * Default implementation of ComponentContextAware interface.
 * 
 * Objects of this class will perform the actions specified in
 * before/afterComponentContextSet whenever the ComponentContext is changed
 * (using the setter).
 * 
 * Also getComponentContext() is defined.
 */
public class ComponentContextAwareDialog extends JDialog implements ComponentContextAware {

    /**
     * JDialog is Serializable, so a fixed id keeps serialized forms compatible across builds of
     * this class.
     */
    private static final long    serialVersionUID = -9041124570200130186L;
    /**
     * Holds the current ComponentContext for this object
     */
    protected ComponentContext   componentContext = null;

    /**
     * Each constructor passes its arguments unchanged to the matching JDialog constructor; none
     * sets componentContext, so it stays null until setComponentContext is called.
     */
    public ComponentContextAwareDialog(Window owner, String title, ModalityType modalityType, GraphicsConfiguration gc) {
        super(owner, title, modalityType, gc);
    }

    public ComponentContextAwareDialog(Window owner, String title, ModalityType modalityType) {
        super(owner, title, modalityType);
    }

    public ComponentContextAwareDialog(Window owner, String title) {
        super(owner, title);
    }

    public ComponentContextAwareDialog(Window owner, ModalityType modalityType) {
        super(owner, modalityType);
    }

    public ComponentContextAwareDialog(Window owner) {
        super(owner);
    }

    public ComponentContextAwareDialog(Dialog owner, String title, boolean modal, GraphicsConfiguration gc) {
        super(owner, title, modal, gc);
    }

    public ComponentContextAwareDialog(Dialog owner, String title, boolean modal) {
        super(owner, title, modal);
    }

    public ComponentContextAwareDialog(Dialog owner, String title) {
        super(owner, title);
    }

    public ComponentContextAwareDialog(Dialog owner, boolean modal) {
        super(owner, modal);
    }

    public ComponentContextAwareDialog(Dialog owner) {
        super(owner);
    }

    public ComponentContextAwareDialog(Frame owner, String title, boolean modal, GraphicsConfiguration gc) {
        super(owner, title, modal, gc);
    }

    public ComponentContextAwareDialog(Frame owner, String title, boolean modal) {
        super(owner, title, modal);
    }

    public ComponentContextAwareDialog(Frame owner, String title) {
        super(owner, title);
    }

    public ComponentContextAwareDialog(Frame owner, boolean modal) {
        super(owner, modal);
    }

    public ComponentContextAwareDialog(Frame owner) {
        super(owner);
    }

    public ComponentContextAwareDialog() {
        super();
    }

    @Override
    public void setComponentContext(ComponentContext context) {
        // The old value is captured before assignment so both hooks get the same pair; there is no
        // equality check, so setting the same context again still runs both hooks.
        ComponentContext oldContext = componentContext;
        ComponentContext newContext = context;

        // During this hook getComponentContext still returns oldContext.
        beforeComponentContextSet(oldContext, newContext);

        componentContext = context;

        // By now the field already holds newContext.
        afterComponentContextSet(oldContext, newContext);
    }

    @Override
    public ComponentContext getComponentContext() {
        // Returns null until the first setComponentContext call.
        return componentContext;
    }

    /**
     * Empty here; an override runs while componentContext still holds oldContext.
     */
    public void beforeComponentContextSet(ComponentContext oldContext, ComponentContext newContext) {
    }

    /**
     * Empty here; an override runs after componentContext already holds newContext.
     */
    public void afterComponentContextSet(ComponentContext oldContext, ComponentContext newContext) {
    }

}
