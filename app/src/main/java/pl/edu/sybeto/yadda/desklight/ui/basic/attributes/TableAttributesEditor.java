/*
 * Edits a list of AttributeNode, held in `value`, as a three-column table of key, value and delete
 * button. The model always shows one extra blank row after the nodes, and typing into it appends a
 * new node. After every cell edit, nodes whose key, value and children are all empty are removed.
 * setAttributes replaces the list with clones of the given nodes, while getAttributes returns the
 * live node objects. DirtySupport decides dirtiness by comparing the current attribute list with
 * its stored baseline.
 */
package pl.edu.sybeto.yadda.desklight.ui.basic.attributes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import pl.edu.sybeto.model.bwmeta.desklight.AttributeNode;
import pl.edu.sybeto.yadda.desklight.ui.DirtyChangeListener;
import pl.edu.sybeto.yadda.desklight.ui.basic.DirtySupport;
import pl.edu.sybeto.yadda.desklight.ui.data.AttributesEditor;
import pl.edu.sybeto.yadda.desklight.ui.data.ObjectEditor;
import pl.edu.sybeto.yadda.desklight.ui.util.DeleteButtonTableCell;

public class TableAttributesEditor extends JTable implements AttributesEditor, ObjectEditor<List<AttributeNode>> {

    private static final long serialVersionUID = 4156861221717454824L;

    Log log = LogFactory.getLog(TableAttributesEditor.class);

    private MyModel myModel = new MyModel();

    List<AttributeNode> value = new ArrayList<AttributeNode>();

    DirtySupport dirtySupport = new DirtySupport(this);

    ButtonColumnCell buttons = null;

    public TableAttributesEditor() {
        super();
        
        // The model must be installed before column 2 is configured, since the model supplies the
        // three columns.
        setModel(myModel);
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        ((DefaultCellEditor)getDefaultEditor(String.class)).setClickCountToStart(1);
        
        // The column argument is not passed to the superclass. The cell acts on whichever column
        // it is installed in.
        buttons = new ButtonColumnCell(2);
        columnModel.getColumn(2).setCellRenderer(buttons);
        columnModel.getColumn(2).setCellEditor(buttons);
        
        setRowHeight(20);

        // The button column is fixed at 20 pixels, matching the row height.
        getColumnModel().getColumn(2).setWidth(20);
        getColumnModel().getColumn(2).setMaxWidth(20 );
        getColumnModel().getColumn(2).setMinWidth(20);
        getColumnModel().getColumn(2).setResizable(false);

        
        
    }

    class ButtonColumnCell extends DeleteButtonTableCell {

        private static final long serialVersionUID = 3287502447253371765L;

        public ButtonColumnCell(int column) {
            super();
        }

        @Override
        protected boolean shallBeEnabled(int row, int column, JTable table) {
            // The button is disabled only on the trailing blank row. Example: with 2 nodes, rows 0
            // and 1 are enabled and row 2 is not.
            return row < TableAttributesEditor.this.value.size();
        }
        
        @Override
        protected void deleteRow( int row) {
            TableAttributesEditor.this.deleteRow(row);
        }

        
        
    }

    private class MyModel extends AbstractTableModel {

        // TODO: il8n

        public Class<?> getColumnClass(int columnIndex) {
            return String.class;
        }

        @Override
        public String getColumnName(int column) {
            // "???" is returned for any column index outside 0 to 2.
            String res = "???";
            switch (column) {
                case 0:
                    res = "Attribute";
                    break;
                case 1:
                    res = "Value";
                    break;
                case 2:
                    res = "";
                    break;
                default:
                    break;
            }
            return res;
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            boolean res = true;
            // The blank row's key and value stay editable, which is how new entries are added, but
            // its delete cell does not.
            if (columnIndex == 2 && rowIndex >= value.size()) {
                res = false;
            }
            return res;
        }

        @Override
        public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
            AttributeNode n = null;
            String v = (String) aValue;
            if (rowIndex < value.size())
                n = value.get(rowIndex);
            else
                n = new AttributeNode();
            if (columnIndex == 0) {
                n.setKey(v);
            }
            else if (columnIndex == 1) {
                n.setValue(v);
            }

            if (rowIndex < value.size()) {
                this.fireTableCellUpdated(rowIndex, columnIndex);
            } else {
                // The new node is appended and reported as an inserted row. If the typed text is
                // empty, purgeEmptyRows removes it again at once.
                value.add(n);
                this.fireTableRowsInserted(value.size() - 1, value.size() - 1);
            }
            purgeEmptyRows();
            return;
        }

        public int getRowCount() {
            // The +1 is the blank row used for adding entries.
            return value.size() + 1;
        }

        public int getColumnCount() {
            return 3;
        }

        public Object getValueAt(int rowIndex, int columnIndex) {
            String res = "";
            if (rowIndex < value.size()) {
                AttributeNode n = value.get(rowIndex);
                if (columnIndex == 0)
                    res = n.getKey();
                else if (columnIndex == 1)
                    res = n.getValue();
            }
            return res;

        }

        private void purgeEmptyRows() {
            // remove rows with empty key, value and children

            int idx = 0;
            ListIterator<AttributeNode> i = value.listIterator();
            while (i.hasNext()) {
                AttributeNode an = i.next();
                if ((an.getKey() == null || an.getKey().length() == 0)
                        && (an.getValue() == null || an.getValue().length() == 0)
                        && (an.getChildren() == null || an.getChildren().size() == 0)) {
                    i.remove();
                    fireTableRowsDeleted(idx, idx);
                } else {
                    idx++;
                }
            }
        }
    }

    public AttributeNode[] getAttributes() {
        // The array holds the same node objects as the table, so changing them changes the
        // editor's content.
        return value.toArray(new AttributeNode[value.size()]);
    }

    public void setAttributes(AttributeNode[] nodes) {

        // set values
        value = new ArrayList<AttributeNode>();
        for (int i = 0; i < nodes.length; i++) {
            // Clones keep table edits from altering the caller's nodes.
            value.add(nodes[i].clone());
        }

        // hook up
        myModel.fireTableDataChanged();
    }

    public List<AttributeNode> getObjectValue() {
        // The list is new and mutable, but the nodes in it are shared with the table.
        return new ArrayList<AttributeNode>(Arrays.asList(getAttributes()));
    }

    public void setObjectValue(List<AttributeNode> o) {
        setAttributes(o.toArray(new AttributeNode[o.size()]));
    }
    
    private List<AttributeNode> getValForHash() {
        // This list is the snapshot DirtySupport compares for every dirty query.
        return Arrays.asList(getAttributes());
    }

    public boolean isDirty() {
        return dirtySupport.isDirty(getValForHash());
    }

    public void cleanState() {
        dirtySupport.cleanState(getValForHash());
    }

    public void makeDirtyState() {
        dirtySupport.makeDirtyState(getValForHash());
    }

    public void addDirtyChangeListener(DirtyChangeListener l) {
        dirtySupport.addDirtyChangeListener(l);

    }

    public void removeDirtyChangeListener(DirtyChangeListener l) {
        dirtySupport.removeDirtyChangeListener(l);

    }

    
    void deleteRow( int row) {
        // A delete on the blank row, or beyond it, is ignored.
        if (row >= value.size())
            return ;

        value.remove(row);
        myModel.fireTableRowsDeleted(row, row);
    }

    

}
