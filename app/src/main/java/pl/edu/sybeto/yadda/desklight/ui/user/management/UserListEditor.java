/*
 * Lists user ids from the context's user management service, rebuilding the list whenever the
 * context changes. A double click on a selected id loads that user and opens a UserEditorDialog
 * for it, given the same context. Service errors are logged: a failed listing leaves the list
 * partly filled, and a failed load opens no dialog.
 */
package pl.edu.sybeto.yadda.desklight.ui.user.management;

import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Iterator;

import javax.swing.DefaultListModel;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import pl.edu.sybeto.yadda.aal.model2.User;
import pl.edu.sybeto.yadda.desklight.ui.context.SecurityManagementContext;
import pl.edu.sybeto.yadda.desklight.ui.context.security.SecurityManagementContextAwarePanel;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;

/**
 * Panel listing the users of the user manager by id; a double click opens the user in the user
 * editor dialog.
 */
public class UserListEditor extends SecurityManagementContextAwarePanel {

    private static final Log log = LogFactory.getLog(UserListEditor.class);
    private final JList userList = new JList();

    public UserListEditor() {
        setLayout(new BorderLayout());
        add(new JScrollPane(userList), BorderLayout.CENTER);
        userList.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // Acts only on a double click with a selected value, which is a String id put
                // there by rebuildModel.
                if (e.getClickCount() == 2 && userList.getSelectedValue() != null) {
                    openUser((String) userList.getSelectedValue());
                }
            }
        });
    }

    private void openUser(String extId) {
        try {
            // The user is loaded from the service on each double click, so the dialog gets the
            // stored version rather than one kept by this panel.
            User u = getSecurityManagementContext().getUserManagementService().loadUser(extId);
            Window w = SwingUtilities.getWindowAncestor(this);
            // When the panel sits in a JDialog, that dialog becomes the editor's owner and the
            // editor is modal; otherwise the no-argument constructor is used.
            UserEditorDialog d = w instanceof JDialog ? new UserEditorDialog((JDialog) w, true) : new UserEditorDialog();
            d.setSecurityManagementContext(getSecurityManagementContext());
            d.setValue(u);
            d.setLocationRelativeTo(this);
            d.setVisible(true);
        } catch (ServiceException e) {
            log.error("Failed to load user " + extId, e);
        }
    }

    private void rebuildModel() {
        DefaultListModel model = new DefaultListModel();
        if (getSecurityManagementContext() != null) {
            try {
                for (Iterator<String> it = getSecurityManagementContext().getUserManagementService().iterateUserIds(null); it.hasNext();) {
                    model.addElement(it.next());
                }
            } catch (ServiceException e) {
                log.error("Failed to list users", e);
            }
        }
        // A new model replaces the old one, so ids from a previous context do not remain; without
        // a context the list is empty.
        userList.setModel(model);
    }

    @Override
    protected void afterSecurityContextSet(SecurityManagementContext oldContext, SecurityManagementContext context) {
        super.afterSecurityContextSet(oldContext, context);
        // Each context change relists the users, including a change to no context.
        rebuildModel();
    }
}
