package pl.edu.sybeto.yadda.desklight.ui;

/**
 * An editor that knows whether its value has changed since it was set or saved ("dirty") and
 * tells listeners when that state changes.
 */
public interface DirtyAware {

    boolean isDirty();

    /**
     * Listeners get goneDirty and goneClean on each change of state.
     */
    void addDirtyChangeListener(DirtyChangeListener listener);

    void removeDirtyChangeListener(DirtyChangeListener listener);
}
