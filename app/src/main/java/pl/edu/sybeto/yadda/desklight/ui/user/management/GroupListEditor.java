/*
 * Puts a GroupsTable in a scroll pane and passes each new security management context on to it.
 * The table therefore lists the groups of whatever context the panel is given.
 */
package pl.edu.sybeto.yadda.desklight.ui.user.management;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;

import pl.edu.sybeto.yadda.desklight.ui.context.SecurityManagementContext;
import pl.edu.sybeto.yadda.desklight.ui.context.security.SecurityManagementContextAwarePanel;

/**
 * Panel with the table of the security groups.
 */
public class GroupListEditor extends SecurityManagementContextAwarePanel {

    private final GroupsTable groupsTable = new GroupsTable();

    public GroupListEditor() {
        setLayout(new BorderLayout());
        add(new JScrollPane(groupsTable), BorderLayout.CENTER);
    }

    @Override
    protected void afterSecurityContextSet(SecurityManagementContext oldContext, SecurityManagementContext context) {
        // The super call keeps the base panel's own handling of the context change before the
        // table gets the new context.
        super.afterSecurityContextSet(oldContext, context);
        groupsTable.setSecurityManagementContext(context);
    }
}
