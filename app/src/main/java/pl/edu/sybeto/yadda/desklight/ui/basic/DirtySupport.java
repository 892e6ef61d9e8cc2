package pl.edu.sybeto.yadda.desklight.ui.basic;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import pl.edu.sybeto.yadda.desklight.ui.DirtyAware;
import pl.edu.sybeto.yadda.desklight.ui.DirtyChangeEvent;
import pl.edu.sybeto.yadda.desklight.ui.DirtyChangeListener;

/**
 * Keeps the dirty state of an editor: the hash of its value when it was last clean, and whether
 * it was made dirty on purpose. The editor passes its current value to each call.
 */
public class DirtySupport {

    private final DirtyAware source;
    /**
     * Copy-on-write lets a listener add or remove listeners while it is being told.
     */
    private final List<DirtyChangeListener> listeners = new CopyOnWriteArrayList<DirtyChangeListener>();
    private int cleanHash;
    private boolean forcedDirty;
    /**
     * The last state told to listeners. It starts clean, so the first dirty state fires goneDirty.
     */
    private boolean lastDirty;

    public DirtySupport(DirtyAware source) {
        this.source = source;
    }

    private static int hash(Object value) {
        // Null hashes to 0, the same as any value whose hash is 0.
        return value == null ? 0 : value.hashCode();
    }

    /** @return whether the value differs from the clean one or the state was made dirty */
    public boolean isDirty(Object value) {
        // Only hashes are compared, so values with equal hashes count as clean.
        return forcedDirty || hash(value) != cleanHash;
    }

    /** Takes the value as the clean one. */
    public void cleanState(Object value) {
        cleanHash = hash(value);
        forcedDirty = false;
        update(false);
    }

    /** Makes the state dirty whatever the value. */
    public void makeDirtyState(Object value) {
        // The value is not used. Only cleanState lifts the forced state.
        forcedDirty = true;
        update(true);
    }

    /** Tells the listeners if the state changed since the last notice. */
    public void valueChanged(Object value) {
        update(isDirty(value));
    }

    private void update(boolean dirty) {
        // Listeners hear only transitions, not every edit.
        if (dirty != lastDirty) {
            lastDirty = dirty;
            DirtyChangeEvent e = new DirtyChangeEvent(source);
            for (DirtyChangeListener l : listeners) {
                if (dirty) {
                    l.goneDirty(e);
                } else {
                    l.goneClean(e);
                }
            }
        }
    }

    public void addDirtyChangeListener(DirtyChangeListener l) {
        listeners.add(l);
    }

    public void removeDirtyChangeListener(DirtyChangeListener l) {
        listeners.remove(l);
    }
}
