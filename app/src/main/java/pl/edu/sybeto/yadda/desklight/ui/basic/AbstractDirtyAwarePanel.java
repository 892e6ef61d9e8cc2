package pl.edu.sybeto.yadda.desklight.ui.basic;

import javax.swing.JPanel;

import pl.edu.sybeto.yadda.desklight.ui.DirtyAware;
import pl.edu.sybeto.yadda.desklight.ui.DirtyChangeListener;

/**
 * A panel that edits a value and knows whether it changed since {@link #cleanState()}.
 * Subclasses call {@link #mayChangeDirty()} when the user edits the value.
 */
public abstract class AbstractDirtyAwarePanel extends JPanel implements DirtyAware {

    /**
     * Events name this panel as their source.
     */
    private final DirtySupport dirtySupport = new DirtySupport(this);

    /** @return the edited value, compared by hash with the clean one */
    public abstract Object getValue();

    /**
     * Reads getValue() on each call. Two values with equal hashes count as the same.
     */
    public boolean isDirty() {
        return dirtySupport.isDirty(getValue());
    }

    public void cleanState() {
        dirtySupport.cleanState(getValue());
    }

    public void makeDirtyState() {
        dirtySupport.makeDirtyState(getValue());
    }

    /** Tells the listeners when the edit made the value dirty or clean again. */
    protected void mayChangeDirty() {
        dirtySupport.valueChanged(getValue());
    }

    public void addDirtyChangeListener(DirtyChangeListener listener) {
        dirtySupport.addDirtyChangeListener(listener);
    }

    public void removeDirtyChangeListener(DirtyChangeListener listener) {
        dirtySupport.removeDirtyChangeListener(listener);
    }
}
