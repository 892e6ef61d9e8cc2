package pl.edu.sybeto.yadda.desklight.ui;

import java.util.EventListener;

/**
 * Told when a {@link DirtyAware} editor becomes dirty or clean again.
 */
public interface DirtyChangeListener extends EventListener {

    /**
     * Called on the change from clean to dirty, with the editor as the event source.
     */
    void goneDirty(DirtyChangeEvent e);

    void goneClean(DirtyChangeEvent e);
}
