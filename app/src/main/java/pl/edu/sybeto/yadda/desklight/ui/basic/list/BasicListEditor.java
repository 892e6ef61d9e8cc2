package pl.edu.sybeto.yadda.desklight.ui.basic.list;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.ListCellRenderer;

import pl.edu.sybeto.yadda.desklight.ui.DirtyAware;
import pl.edu.sybeto.yadda.desklight.ui.DirtyChangeListener;

/**
 * A list of items beside the editor of the selected item: an {@link ItemListEditor} on the left,
 * the item editor (a component) on the right.
 */
public class BasicListEditor<T> extends JPanel implements DirtyAware {

    private final ItemListEditor<T> listEditor = new ItemListEditor<T>();
    private final JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);

    public BasicListEditor() {
        setLayout(new BorderLayout());
        splitPane.setLeftComponent(listEditor);
        // When the pane is resized, the list gets 30% of the extra width and the editor gets 70%.
        splitPane.setResizeWeight(0.3);
        add(splitPane, BorderLayout.CENTER);
    }

    public ItemListEditor<T> getListEditor() {
        return listEditor;
    }

    /** Sets the item editor; it must be a component, shown beside the list. */
    public void setEditor(ItemEditor<T> editor) {
        listEditor.setEditor(editor);
        // An editor that is not a Component fails here with a ClassCastException.
        splitPane.setRightComponent((Component) editor);
    }

    public void setListRenderer(ListCellRenderer renderer) {
        listEditor.setListRenderer(renderer);
    }

    /**
     * The value and dirty state belong to the list editor; this panel keeps none of its own.
     */
    public List<T> getValue() {
        return listEditor.getValue();
    }

    public void setValue(List<T> items) {
        listEditor.setValue(items);
    }

    public void cleanState() {
        listEditor.cleanState();
    }

    public boolean isDirty() {
        return listEditor.isDirty();
    }

    public void addDirtyChangeListener(DirtyChangeListener listener) {
        listEditor.addDirtyChangeListener(listener);
    }

    public void removeDirtyChangeListener(DirtyChangeListener listener) {
        listEditor.removeDirtyChangeListener(listener);
    }
}
