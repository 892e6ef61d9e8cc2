/*
 * A vertical list whose item values live in the item editors. The editors list is the only state,
 * and getValue reads each editor in order. Editors come from the editor factory. Every structural
 * change (add, remove, move) goes through changed, which rebuilds the rows with fresh buttons from
 * the buttons factory and passes the new value to the DirtySupport. Edits made inside an editor
 * reach the DirtySupport through the action listener attached when that editor was made. setValue
 * records the loaded items as the clean state.
 */
package pl.edu.sybeto.yadda.desklight.ui.basic.list;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

import pl.edu.sybeto.yadda.desklight.ui.DirtyAware;
import pl.edu.sybeto.yadda.desklight.ui.DirtyChangeListener;
import pl.edu.sybeto.yadda.desklight.ui.basic.DirtySupport;

/**
 * A list in which every item has its own editor, one under the other, each with the buttons the
 * buttons factory gives it; "Add" appends a new item.
 */
public class SeparateEditorItemList<T> extends JPanel implements DirtyAware {

    /** Creates the editors of the items; each editor is a component. */
    public interface EditorFactory<T> {
        ItemEditor<T> createEditor();
    }

    /**
     * The on-screen row order matches this order. Each editor must also be a Component, because
     * rebuild casts it.
     */
    private final List<ItemEditor<T>> editors = new ArrayList<ItemEditor<T>>();
    private final JPanel itemsPanel = new JPanel();
    private final DirtySupport dirtySupport = new DirtySupport(this);
    private EditorFactory<T> editorFactory;
    /**
     * Optional; while it is null, rows are shown without buttons.
     */
    private ItemEditorButtonsFactoryImpl buttonsFactory;

    public SeparateEditorItemList() {
        setLayout(new BorderLayout());
        itemsPanel.setLayout(new BoxLayout(itemsPanel, BoxLayout.Y_AXIS));
        add(itemsPanel, BorderLayout.CENTER);
        JButton addButton = new JButton("Add");
        addButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // addEditor already appends the editor and shows it; createNewItem then loads a
                // new item into it.
                addEditor().createNewItem();
                changed();
            }
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
        buttons.add(addButton);
        add(buttons, BorderLayout.SOUTH);
    }

    public void setButtonsFactory(ItemEditorButtonsFactoryImpl buttonsFactory) {
        this.buttonsFactory = buttonsFactory;
    }

    public void setEditorFactory(EditorFactory<T> editorFactory) {
        this.editorFactory = editorFactory;
    }

    public List<T> getValue() {
        List<T> res = new ArrayList<T>();
        for (ItemEditor<T> editor : editors) {
            res.add(editor.getValue());
        }
        return res;
    }

    /** Shows the items, one editor each, and takes them as the clean state. */
    public void setValue(List<T> items) {
        // The editor factory must be set before this is called, because every item gets a new
        // editor.
        editors.clear();
        if (items != null) {
            for (T item : items) {
                addEditor().setValue(item);
            }
        }
        // Needed even though addEditor rebuilds: with null or empty items no editor is added, and
        // only this call removes the old rows.
        rebuild();
        // The clean state is read back from the editors rather than taken from the list passed in,
        // so it matches what getValue returns later.
        dirtySupport.cleanState(getValue());
    }

    private ItemEditor<T> addEditor() {
        ItemEditor<T> editor = editorFactory.createEditor();
        editor.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dirtySupport.valueChanged(getValue());
            }
        });
        editors.add(editor);
        // Rebuilding here makes the new editor visible at once. Loading N items therefore rebuilds
        // N + 1 times, counting setValue's own call.
        rebuild();
        return editor;
    }

    /** Removes the item at the index. */
    public void removeItem(int index) {
        // Throws IndexOutOfBoundsException for an index outside 0..size-1. The row buttons always
        // hold current indexes, because rebuild recreates them after each change.
        editors.remove(index);
        changed();
    }

    /** Swaps the item at the index with the one before it. */
    public void moveUp(int index) {
        if (index > 0) {
            // Example: with [A, B, C] and index 2, remove returns C and leaves [A, B]; inserting C
            // at index 1 gives [A, C, B].
            editors.add(index - 1, editors.remove(index));
            changed();
        }
    }

    /** Swaps the item at the index with the one after it. */
    public void moveDown(int index) {
        // Leaves the last row in place. Example: moveDown(0) on [A, B, C] removes A, leaving [B,
        // C], and inserts it at index 1, giving [B, A, C].
        if (index < editors.size() - 1) {
            editors.add(index + 1, editors.remove(index));
            changed();
        }
    }

    private void changed() {
        rebuild();
        dirtySupport.valueChanged(getValue());
    }

    private void rebuild() {
        // Rows are built from scratch so that each set of buttons gets its row's current index.
        itemsPanel.removeAll();
        for (int i = 0; i < editors.size(); i++) {
            JPanel row = new JPanel(new BorderLayout());
            row.add((Component) editors.get(i), BorderLayout.CENTER);
            if (buttonsFactory != null) {
                JPanel buttons = new JPanel();
                buttons.setLayout(new BoxLayout(buttons, BoxLayout.Y_AXIS));
                for (JButton b : buttonsFactory.createButtons(this, i)) {
                    buttons.add(b);
                }
                row.add(buttons, BorderLayout.EAST);
            }
            itemsPanel.add(row);
        }
        // After changing the children of a showing container, revalidate lays it out again and
        // repaint redraws it.
        itemsPanel.revalidate();
        itemsPanel.repaint();
    }

    public boolean isDirty() {
        return dirtySupport.isDirty(getValue());
    }

    public void addDirtyChangeListener(DirtyChangeListener listener) {
        dirtySupport.addDirtyChangeListener(listener);
    }

    public void removeDirtyChangeListener(DirtyChangeListener listener) {
        dirtySupport.removeDirtyChangeListener(listener);
    }
}
