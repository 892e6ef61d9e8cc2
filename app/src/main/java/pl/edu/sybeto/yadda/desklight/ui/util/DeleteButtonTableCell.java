/*
 * Renderer and editor for one table column that show a delete button. The renderer button is only
 * painted into each cell. The editor button is the live one a click reaches. A click stops editing
 * and then hands the edited row to the subclass's deleteRow. shallBeEnabled decides for both
 * buttons whether a row's button is enabled.
 */
package pl.edu.sybeto.yadda.desklight.ui.util;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * A table cell (renderer and editor) showing a delete button that removes the row of the cell.
 * Subclasses say which rows can be deleted and how.
 */
public abstract class DeleteButtonTableCell extends AbstractCellEditor implements TableCellRenderer, TableCellEditor {

    /**
     * One button is shared by all cells and only painted, so it never receives clicks.
     */
    private final JButton renderButton = new JButton(IconManager.getIconOrDummy("delete.png"));
    private final JButton editButton = new JButton(IconManager.getIconOrDummy("delete.png"));
    /**
     * The view row last given to the editor, or -1 before any edit.
     */
    private int editedRow = -1;

    public DeleteButtonTableCell() {
        editButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The row is read before editing stops, so deleteRow runs only after the table has
                // left the editor.
                int row = editedRow;
                fireEditingStopped();
                if (row >= 0) {
                    deleteRow(row);
                }
            }
        });
    }

    /** @return whether the row may be deleted */
    protected abstract boolean shallBeEnabled(int row, int column, JTable table);

    /**
     * Receives the view row index of the clicked cell.
     */
    protected abstract void deleteRow(int row);

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        // Called for every painted cell, so shallBeEnabled should be cheap.
        renderButton.setEnabled(shallBeEnabled(row, column, table));
        return renderButton;
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        editedRow = row;
        editButton.setEnabled(shallBeEnabled(row, column, table));
        return editButton;
    }

    /**
     * When editing stops, the table passes this null to setValueAt for the cell.
     */
    public Object getCellEditorValue() {
        return null;
    }
}
