package pl.edu.sybeto.yadda.desklight.ui.basic.list;

import java.awt.event.ActionListener;

/**
 * Edits one item of a list: the list loads the selected item into it, and the editor fires an
 * action event when the user has changed the item.
 */
public interface ItemEditor<T> {

    T getValue();

    void setValue(T item);

    /** @return a new item to add to the list, already loaded into the editor */
    T createNewItem();

    /**
     * Listeners must be told after each user change. SeparateEditorItemList uses these events to
     * recompute its dirty state.
     */
    void addActionListener(ActionListener listener);
}
