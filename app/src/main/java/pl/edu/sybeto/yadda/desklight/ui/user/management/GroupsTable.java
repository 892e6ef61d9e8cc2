/*
 * Shows the groups of the current security-management context as a table of name, description and
 * active flag, with single-row selection. Setting a context reads every group from its
 * user-management service into the values list, sorts it by name and installs a fresh model and
 * renderers. The table then listens on that context and reloads when a group changes or the whole
 * base is reloaded, keeping the selected row index within range. The model and the renderer both
 * read the shared values list by row index, so the list's order is the display order.
 */
package pl.edu.sybeto.yadda.desklight.ui.user.management;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import pl.edu.sybeto.yadda.aal.model2.Group;
import pl.edu.sybeto.yadda.aal.service2.IUserManagerServiceFacade;
import pl.edu.sybeto.yadda.desklight.ui.context.SecurityManagementContext;
import pl.edu.sybeto.yadda.desklight.ui.context.security.SecurityManagementContextAware;
import pl.edu.sybeto.yadda.desklight.ui.context.security.SecurityManagementListener;
import pl.edu.sybeto.yadda.desklight.ui.context.security.SecurityManagerEvent;
import pl.edu.sybeto.yadda.desklight.util.ResourceBundleProvider;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;

public class GroupsTable extends JTable implements SecurityManagementContextAware, SecurityManagementListener {

    private final static Log log = LogFactory.getLog(GroupsTable.class);
    private static final long serialVersionUID = 1L;
    private SecurityManagementContext context = null;
    /**
     * Rows in display order. The list is replaced, not cleared, on each rebuild, and
     * GroupTableModel, MyRenderer and getSelectedGroup all read it by index.
     */
    List<Group> values = new ArrayList<Group>();
    private final static int COLUMN_NAME = 0;
    private final static int COLUMN_DESCRIPTION = 1;
    private final static int COLUMN_ENABLED = 2;
    private final static int COLUMN_COUNT = 3;
    /**
     * The headers are read once, when the class loads, and are indexed by the COLUMN_ constants.
     */
    private static String[] columnNames = new String[3];

    static {
        columnNames[COLUMN_NAME] = ResourceBundleProvider.getString("UsersDatabase.Group.Name");
        columnNames[COLUMN_DESCRIPTION] = ResourceBundleProvider.getString("UsersDatabase.Group.Description");
        columnNames[COLUMN_ENABLED] = ResourceBundleProvider.getString("UsersDatabase.Group.Enabled");
    }

    public GroupsTable() {
        // The model starts with no rows while no context is set, so the first real content comes
        // from setSecurityManagementContext.
        setModel(new GroupTableModel());
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        setCellSelectionEnabled(false);
        setRowSelectionAllowed(true);
        setColumnSelectionAllowed(false);
    }

    /**
     * With no context or no service the list stays empty. If iteration throws, the groups read so
     * far stay in the list unsorted and the error is only logged. The model is replaced in every
     * case, so the table repaints from the new list.
     */
    private void buildValuesTable() {
        values = new ArrayList<Group>();
        IUserManagerServiceFacade managerService = null;
        if (context != null) {
            managerService = context.getUserManagementService();
        }
        try {
            if (managerService != null) {
                for (Iterator<Group> it = managerService.iterateGroups(); it.hasNext();) {
                    values.add(it.next());
                }
            }
            Collections.sort(values, Group.getNameComparator());
        } catch (ServiceException ex) {
            log.error("Unexpected error while building users table...", ex);
        }
        // JTable rebuilds its columns when a new model is set (column auto-creation is on by
        // default), which drops earlier per-column renderers, so they are set again right after.
        setModel(new GroupTableModel());

        MyRenderer r = new MyRenderer();
        // Only the two text columns get MyRenderer; the Enabled column keeps the check-box
        // renderer chosen through getColumnClass.
        for (int i : new int[]{COLUMN_NAME, COLUMN_DESCRIPTION}) {
            getColumnModel().getColumn(i).setCellRenderer(r);
        }
    }

    public void setSecurityManagementContext(SecurityManagementContext context) {
        // Unregistering from the previous context first keeps the table from hearing events from
        // two contexts. A null context leaves the table empty and registers nothing.
        if (this.context != null) {
            this.context.removeSecurityManagementListener(this);
        }
        this.context = context;
        buildValuesTable();
        if (this.context != null) {
            this.context.addSecurityManagementListener(this);
        }
    }

    public SecurityManagementContext getSecurityManagementContext() {
        return context;
    }

    /**
     * The selection is kept by row index, not by group. For example, if row 4 was selected and 3
     * groups remain after the reload, row 2 is selected; an empty list ends with no selection.
     */
    private void reloadModel() {
        int sel = getSelectedRow();
        refreshAll();
        if (sel >= 0) {
            //check values size - maybe convert to pair row/column instead row only
            //- it seems we can use getSelectedColumn()
            while (sel >= values.size()) {
                sel--;
            }
            if (sel >= 0) {
                setRowSelectionInterval(sel, sel);
            }
        }
    }

    public void securityBaseChanged(SecurityManagerEvent e) {
        // Role and user events are ignored; only group changes trigger a reload.
        if (e.getSubjectType() == SecurityManagerEvent.SubjectType.GROUP) {
            reloadModel();
        }
    }

    public void securityBaseReloaded() {
        reloadModel();
    }
    /**
     * Returns null when no row is selected; the selected view row is used directly as the index
     * into values.
     */
    public Group getSelectedGroup() {
        Group res = null;
        int i = getSelectedRow();
        if (i >= 0) {
            res = values.get(i);
        }
        return res;
    }

    private void refreshAll() {
        buildValuesTable();
    }

    private class GroupTableModel extends AbstractTableModel {

        private static final long serialVersionUID = 1L;

        @Override
        public Class getColumnClass(int columnIndex) {
            Class res = null;
            // Returning Boolean makes JTable draw this column as a check box.
            if (columnIndex == COLUMN_ENABLED) {
                res = Boolean.class;
            } else {
                res = String.class;
            }
            return res;
        }

        @Override
        public String getColumnName(int column) {
            return columnNames[column];
        }

        public int getRowCount() {
            int res = 0;
            if (values != null) {
                res = values.size();
            }
            return res;
        }

        public int getColumnCount() {
            return COLUMN_COUNT;
        }

        public Object getValueAt(int rowIndex, int columnIndex) {
            Object res;
            Group u = values.get(rowIndex);
            switch (columnIndex) {
                case COLUMN_NAME:
                    res = u.getName();
                    break;
                case COLUMN_DESCRIPTION:
                    res = u.getDescription();
                    break;
                case COLUMN_ENABLED:
                    res = new Boolean(u.isActive());
                    break;
                default:
                    res = "BAD COLUMN";
            }
            return res;
        }
    }

    private class MyRenderer extends DefaultTableCellRenderer {

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            DefaultTableCellRenderer res = (DefaultTableCellRenderer) super.getTableCellRendererComponent(table,
                    value,
                    isSelected,
                    hasFocus,
                    row,
                    column);
            Group u = values.get(row);

            // Inactive groups are drawn with the label disabled, which greys out their name and
            // description.
            if (!u.isActive()) {
                res.setEnabled(false);
            } else {
                res.setEnabled(true);
            }
            return res;
        }
    }
}
