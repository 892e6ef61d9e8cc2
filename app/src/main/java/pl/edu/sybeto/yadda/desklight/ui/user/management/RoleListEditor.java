/*
 * Lists the security roles of the current context and lets the user add one. The list model is
 * rebuilt from the context's user-management service at construction, whenever the context is set,
 * and after each successful add. Adding a role prompts for a name and then an external id. It
 * rejects names containing spaces or tabs and ids that already belong to a stored role, stores the
 * new role, and fires an ADDED role event on the context so other listeners can refresh.
 */
package pl.edu.sybeto.yadda.desklight.ui.user.management;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractListModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import pl.edu.sybeto.yadda.aal.model2.Role;
import pl.edu.sybeto.yadda.aal.service2.IUserManagerServiceFacade;
import pl.edu.sybeto.yadda.desklight.ui.context.SecurityManagementContext;
import pl.edu.sybeto.yadda.desklight.ui.context.security.SecurityManagementContextAwarePanel;
import pl.edu.sybeto.yadda.desklight.ui.context.security.SecurityManagerEvent;
import pl.edu.sybeto.yadda.desklight.util.ResourceBundleProvider;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;

public class RoleListEditor extends SecurityManagementContextAwarePanel {

    private static Log log = LogFactory.getLog(RoleListEditor.class);
    private JButton addRoleButton;
    private JLabel jLabel1;
    private JScrollPane jScrollPane1;
    private JList roleList;

    public RoleListEditor() {
        initComponents();
        // The renderer is set before rebuildModel, so Role elements show their names from the
        // first paint.
        roleList.setCellRenderer(new RoleRenderer());
        // This replaces the five fixed items installed by initComponents with whatever the service
        // currently returns.
        rebuildModel();
    }

    private void initComponents() {
        jScrollPane1 = new JScrollPane();
        roleList = new JList();
        jLabel1 = new JLabel();
        addRoleButton = new JButton();

        // This fixed five-item model is in place only until rebuildModel replaces it.
        roleList.setModel(new AbstractListModel() {

            String[] strings = {"Item 1", "Item 2", "Item 3", "Item 4", "Item 5"};

            public int getSize() {
                return strings.length;
            }

            public Object getElementAt(int i) {
                return strings[i];
            }
        });
        jScrollPane1.setViewportView(roleList);
        ResourceBundle bundle = ResourceBundle.getBundle("pl/edu/sybeto/yadda/desklight/desklight_strings");
        jLabel1.setText(bundle.getString("UsersDatabase.SecurityRoles"));
        addRoleButton.setText(bundle.getString("UsersDatabase.AddRole"));
        addRoleButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                addRoleButtonActionPerformed(evt);
            }
        });
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap().add(layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().add(layout.createParallelGroup(GroupLayout.LEADING).add(jScrollPane1, GroupLayout.DEFAULT_SIZE, 321, Short.MAX_VALUE).add(jLabel1)).addContainerGap()).add(GroupLayout.TRAILING, layout.createSequentialGroup().add(addRoleButton).add(15, 15, 15)))));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().add(12, 12, 12).add(jLabel1).addPreferredGap(LayoutStyle.RELATED).add(jScrollPane1).addPreferredGap(LayoutStyle.RELATED).add(addRoleButton).addContainerGap()));
    }

    private void addRoleButtonActionPerformed(ActionEvent evt) {
        try {
            // The name field is pre-filled with security_role.
            String name = (String) JOptionPane.showInputDialog(this,
                    ResourceBundleProvider.getString("UsersDatabase.NewRoleName"),
                    ResourceBundleProvider.getString("UsersDatabase.NewRole"),
                    JOptionPane.QUESTION_MESSAGE,
                    null,
                    null,
                    "security_role");
            // A null result means the dialog was cancelled. An empty string is treated the same
            // way, so nothing is stored in either case.
            if (name == null || name.length() == 0) {
                return;
            }
            // Only spaces and tab characters are rejected; other whitespace, such as line breaks,
            // passes this check.
            if (name.contains(" ") || name.contains("\t")) {
                JOptionPane.showMessageDialog(this, ResourceBundleProvider.getString("UsersDatabase.RoleNameWhiteSpace"));
                return;
            }
            // The suggested external id is built from the name. For example, the name editor gives
            // aal.security.role.editor, which the user may change.
            String extId = (String) JOptionPane.showInputDialog(this,
                    ResourceBundleProvider.getString("UsersDatabase.NewRoleExtId"),
                    ResourceBundleProvider.getString("UsersDatabase.NewRole"),
                    JOptionPane.QUESTION_MESSAGE,
                    null,
                    null,
                    "aal.security.role." + name);
            if (extId == null || extId.length() == 0) {
                return;
            }
            boolean exists = false;
            // A failed lookup is only logged and counts as no existing role, so storing is still
            // attempted.
            try {
                Role r = getSecurityManagementContext().getUserManagementService().getRole(extId);
                if (r != null) {
                    exists = true;
                }
            } catch (ServiceException se) {
                log.warn("Unexpected exception while checking role", se);
            }
            // Existence is checked by external id only, so two roles with the same name but
            // different ids are both accepted.
            if (exists) {
                JOptionPane.showMessageDialog(this, ResourceBundleProvider.getString("UsersDatabase.NewRoleExists"));
                return;
            }
            Role r = new Role();
            r.setExtId(extId);
            r.setName(name);
            // The role is stored before the event is fired, so listeners that reload on the event
            // already see it. A storing failure skips both the event and the list rebuild.
            getSecurityManagementContext().getUserManagementService().storeRole(r);
            getSecurityManagementContext().fireEvent(new SecurityManagerEvent(SecurityManagerEvent.Type.ADDED,
                    SecurityManagerEvent.SubjectType.ROLE,
                    extId,
                    r));

            rebuildModel();
        } catch (ServiceException ex) {
            log.warn("Unexpected exception while trying to store role", ex);
        }
    }

    /**
     * A new model is built each time and filled in the order the service iterator returns. If
     * iteration fails, the roles read before the failure are still shown.
     */
    private void rebuildModel() {
        DefaultListModel model = new DefaultListModel();
        if (getSecurityManagementContext() != null) {
            try {
                IUserManagerServiceFacade s = getSecurityManagementContext().getUserManagementService();
                for (Iterator<Role> it = s.iterateRoles(); it.hasNext();) {
                    model.addElement(it.next());
                }
            } catch (ServiceException ex) {
                // This path logs through java.util.logging, while the rest of the class uses the
                // commons-logging log.
                Logger.getLogger(RoleListEditor.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        roleList.setModel(model);
    }

    @Override
    protected void afterSecurityContextSet(SecurityManagementContext oldContext, SecurityManagementContext context) {
        super.afterSecurityContextSet(oldContext, context);
        rebuildModel();
    }

    private class RoleRenderer extends DefaultListCellRenderer {

        @Override
        public RoleRenderer getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            if (value != null && value instanceof Role) {
                Role r = (Role) value;
                setText(r.getName());
                setToolTipText(r.getExtId());
            }
            return this;
        }
    }
}
