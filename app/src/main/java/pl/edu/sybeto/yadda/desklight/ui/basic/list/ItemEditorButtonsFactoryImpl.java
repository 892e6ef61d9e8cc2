/*
 * Builds the per-row buttons that SeparateEditorItemList.rebuild places beside each item editor.
 * Each button is bound to the list and to the row index it was created for, and the list recreates
 * all buttons whenever its rows change. There are two shared instances: one gives only a remove
 * button, the other adds move-up and move-down buttons.
 */
package pl.edu.sybeto.yadda.desklight.ui.basic.list;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;

import pl.edu.sybeto.yadda.desklight.ui.util.IconManager;

/**
 * Makes the buttons beside an item of a {@link SeparateEditorItemList}: remove, and for ordered
 * lists also up and down.
 */
public class ItemEditorButtonsFactoryImpl {

    private static final ItemEditorButtonsFactoryImpl SORTED = new ItemEditorButtonsFactoryImpl(true);
    private static final ItemEditorButtonsFactoryImpl UNSORTED = new ItemEditorButtonsFactoryImpl(false);

    /**
     * When true, up and down buttons follow the remove button.
     */
    private final boolean sorted;

    private ItemEditorButtonsFactoryImpl(boolean sorted) {
        this.sorted = sorted;
    }

    /** @return the factory for lists whose order matters */
    public static ItemEditorButtonsFactoryImpl getInstance() {
        return SORTED;
    }

    /** @return the factory for lists whose order does not matter */
    public static ItemEditorButtonsFactoryImpl getUnsortedInstance() {
        return UNSORTED;
    }

    /**
     * Returns the remove button first, then up and down for the sorted instance. The index is
     * captured as a constant, so a button made for row 2 keeps acting on row 2 until rebuild
     * replaces it.
     */
    public List<JButton> createButtons(final SeparateEditorItemList<?> list, final int index) {
        List<JButton> res = new ArrayList<JButton>();
        JButton remove = new JButton(IconManager.getIconOrDummy("delete.png"));
        remove.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                list.removeItem(index);
            }
        });
        res.add(remove);
        if (sorted) {
            JButton up = new JButton(IconManager.getIconOrDummy("navigation/Up16.gif"));
            up.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // Calling moveUp on row 0 or moveDown on the last row does nothing, because
                    // the list checks those bounds itself.
                    list.moveUp(index);
                }
            });
            JButton down = new JButton(IconManager.getIconOrDummy("navigation/Down16.gif"));
            down.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    list.moveDown(index);
                }
            });
            res.add(up);
            res.add(down);
        }
        return res;
    }
}
