package pl.edu.sybeto.yadda.desklight.ui.data;

/**
 * A component that shows a value of type T.
 */
public interface ObjectViewer<T> {

    /**
     * Shows the given value, replacing whatever was shown before.
     */
    void setObjectValue(T value);
}
