/*
 * Shows the users of a security management context as a single-selection table with login, e-mail
 * and activated columns. setSecurityManagementContext2 and setShowDeleted each reload the rows at
 * once, and the table also reloads when the context reports a user change. Each reload replaces
 * the values list that the inner model reads.
 */
package pl.edu.sybeto.yadda.desklight.ui.user.management3;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import pl.edu.sybeto.yadda.aas.usercatalog.model.User;
import pl.edu.sybeto.yadda.desklight.ui.context.SecurityManagementContext2;
import pl.edu.sybeto.yadda.desklight.ui.context.security.SecurityManagementListener;
import pl.edu.sybeto.yadda.desklight.ui.context.security.SecurityManagerEvent;
import pl.edu.sybeto.yadda.desklight.ui.context.security2.SecurityManagementContext2Aware;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;

/**
 * Table of the users of the user catalog (login, e-mail, activated), reloaded when a user changes.
 * Deleted users are shown only when asked for.
 */
public class UsersTable extends JTable implements SecurityManagementContext2Aware, SecurityManagementListener {

    private static final Log log = LogFactory.getLog(UsersTable.class);
    private static final String[] COLUMNS = {"Login", "E-mail", "Activated"};
    private SecurityManagementContext2 context = null;
    private boolean showDeleted = false;
    /**
     * Replaced whole on each reload, never changed in place. Rows are indexes into this list.
     */
    private List<User> values = new ArrayList<User>();

    public UsersTable() {
        setModel(new UsersTableModel());
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    public void setShowDeleted(boolean showDeleted) {
        this.showDeleted = showDeleted;
        reload();
    }

    public void setSecurityManagementContext2(SecurityManagementContext2 context) {
        // Stops listening to the old context so that its user events no longer reload this table.
        if (this.context != null) {
            this.context.removeSecurityManagementListener(this);
        }
        this.context = context;
        // A null context clears the table.
        reload();
        if (context != null) {
            context.addSecurityManagementListener(this);
        }
    }

    public SecurityManagementContext2 getSecurityManagementContext2() {
        return context;
    }

    /** @return the selected user, or null when no row is selected */
    public User getSelectedUser() {
        int row = getSelectedRow();
        // Converts the view row to a model row, so the right user is returned even when the table
        // is sorted.
        return row < 0 ? null : values.get(convertRowIndexToModel(row));
    }

    public void securityBaseChanged(SecurityManagerEvent e) {
        // Only user events reload. Other subject types leave the rows as they are.
        if (e.getSubjectType() == SecurityManagerEvent.SubjectType.USER) {
            reload();
        }
    }

    private void reload() {
        // The read runs on the calling thread, and the table blocks until the catalog answers.
        List<User> users = new ArrayList<User>();
        if (context != null) {
            try {
                // fetchUserList returns the whole list or throws, so on a failure users stays
                // empty and the table shows no rows.
                for (User u : SecurityContextHelper.fetchUserList(context)) {
                    if (showDeleted || !u.isDeleted()) {
                        users.add(u);
                    }
                }
            } catch (ServiceException e) {
                log.error("Failed to read users", e);
            }
        }
        // The list is swapped before firing so that the model reads the new rows when the table
        // repaints.
        values = users;
        ((AbstractTableModel) getModel()).fireTableDataChanged();
    }

    private class UsersTableModel extends AbstractTableModel {

        public int getRowCount() {
            return values.size();
        }

        public int getColumnCount() {
            return COLUMNS.length;
        }

        @Override
        public String getColumnName(int column) {
            return COLUMNS[column];
        }

        @Override
        public Class<?> getColumnClass(int column) {
            // Boolean makes JTable draw the activated column as a check box.
            return column == 2 ? Boolean.class : String.class;
        }

        public Object getValueAt(int row, int column) {
            User u = values.get(row);
            switch (column) {
                case 0:
                    return u.getName();
                case 1:
                    return u.getEmail();
                default:
                    // Column 2, the last of the three columns.
                    return u.isActivated();
            }
        }
    }
}
