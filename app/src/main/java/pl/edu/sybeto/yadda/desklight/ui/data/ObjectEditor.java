package pl.edu.sybeto.yadda.desklight.ui.data;

import pl.edu.sybeto.yadda.desklight.ui.DirtyAware;

/**
 * A component that edits a value of type T and tells when it has been changed.
 */
public interface ObjectEditor<T> extends ObjectViewer<T>, DirtyAware {

    /** @return the value as edited */
    T getObjectValue();
}
