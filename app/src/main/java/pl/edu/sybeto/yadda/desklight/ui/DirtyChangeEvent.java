package pl.edu.sybeto.yadda.desklight.ui;

import java.util.EventObject;

/**
 * A change of the dirty state of a {@link DirtyAware} editor, the source of the event.
 */
public class DirtyChangeEvent extends EventObject {

    public DirtyChangeEvent(DirtyAware source) {
        super(source);
    }

    /**
     * The cast holds because the constructor accepts only a DirtyAware source.
     */
    public DirtyAware getDirtySource() {
        return (DirtyAware) getSource();
    }
}
