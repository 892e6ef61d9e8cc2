/*
 * Places the user, group and role editors on three tabs of one panel and passes each new
 * security-management context on to all three. A single setSecurityManagementContext call on this
 * panel therefore drives the whole editor.
 */
package pl.edu.sybeto.yadda.desklight.ui.user.management;

import java.util.ResourceBundle;

import javax.swing.JTabbedPane;

import pl.edu.sybeto.yadda.desklight.ui.context.SecurityManagementContext;
import pl.edu.sybeto.yadda.desklight.ui.context.security.SecurityManagementContextAwarePanel;

public class SecurityDatabaseEditor extends SecurityManagementContextAwarePanel {

    private GroupListEditor groupsEditor;
    private JTabbedPane jTabbedPane1;
    private RoleListEditor rolesEditor;
    private UserListEditor usersEditor;

    /** Creates new form SecurityDatabaseEditor */
    public SecurityDatabaseEditor() {
        initComponents();
    }

    /**
     * The tabs are added in the order users, groups, roles, and their titles come from the
     * desklight_strings bundle.
     */
    private void initComponents() {
        jTabbedPane1 = new JTabbedPane();
        usersEditor = new UserListEditor();
        groupsEditor = new GroupListEditor();
        rolesEditor = new RoleListEditor();
        ResourceBundle bundle = ResourceBundle.getBundle("pl/edu/sybeto/yadda/desklight/desklight_strings");
        jTabbedPane1.addTab(bundle.getString("UsersDatabase.Users"), usersEditor);
        jTabbedPane1.addTab(bundle.getString("UsersDatabase.Groups"), groupsEditor);
        jTabbedPane1.addTab(bundle.getString("UsersDatabase.Roles"), rolesEditor);
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(jTabbedPane1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 666, Short.MAX_VALUE));
        layout.setVerticalGroup(
                layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(jTabbedPane1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 374, Short.MAX_VALUE));
    }

    @Override
    protected void afterSecurityContextSet(SecurityManagementContext oldContext, SecurityManagementContext context) {
        super.afterSecurityContextSet(oldContext, context);
        usersEditor.setSecurityManagementContext(context);
        groupsEditor.setSecurityManagementContext(context);
        rolesEditor.setSecurityManagementContext(context);
    }
}
