/*
 * Lists users of the current security management context in a table and lets the user create, edit
 * and delete them. New and edit open a SimpleUserEditorDialog; when the editor is approved, its
 * result is stored through the context's user editor and a SecurityManagerEvent is fired on the
 * context. Delete sets the user's deleted flag and stores it as an update rather than removing it.
 * The context comes in through the base panel and is forwarded to the table by
 * afterSecurityContext2Set. The table selection decides whether the edit button is enabled.
 */
package pl.edu.sybeto.yadda.desklight.ui.user.management3.simple;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.yadda.aas.usercatalog.model.Profile;
import pl.edu.sybeto.yadda.aas.usercatalog.model.User;
import pl.edu.sybeto.yadda.desklight.ui.context.ComponentContext;
import pl.edu.sybeto.yadda.desklight.ui.context.SecurityManagementContext2;
import pl.edu.sybeto.yadda.desklight.ui.context.security.SecurityManagerEvent;
import pl.edu.sybeto.yadda.desklight.ui.context.security2.SecurityManagementContext2AwarePanel;
import pl.edu.sybeto.yadda.desklight.ui.user.management3.UsersTable;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;

public class SimpleUserCatalogEditorPanel extends SecurityManagementContext2AwarePanel {

    /**
     * Editor dialog: edit always builds a fresh one, while new reuses one that already exists.
     */
    private SimpleUserEditorDialog userEditor;
    Logger log = LoggerFactory.getLogger(SimpleUserCatalogEditorPanel.class);
    private static final ResourceBundle mainBundle = ResourceBundle.getBundle("pl/edu/sybeto/yadda/desklight/desklight_strings");
    private JButton deleteButton;
    private JButton editButton;
    private JLabel jLabel1;
    private JScrollPane jScrollPane1;
    private JButton newButton;
    private UsersTable userTable;

    /**
     * Creates new form SimpleUserCatalogEditorPanel
     */
    public SimpleUserCatalogEditorPanel() {
        initComponents();
        // Re-evaluates the edit button whenever the table selection changes.
        userTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            public void valueChanged(ListSelectionEvent e) {
                updateButtonsState();
            }
        });
        userTable.setShowDeleted(false);
    }

    /**
     * Edit is enabled only for a selected user that is not marked deleted; the delete button is
     * not touched here and stays enabled.
     */
    private void updateButtonsState() {
        User u = userTable.getSelectedUser();
        editButton.setEnabled((u != null) && !u.isDeleted());
    }

    /**
     * Hook of the base panel that runs after a new context is set; forwarding the context makes
     * the table work against the same one.
     */
    @Override
    protected void afterSecurityContext2Set(SecurityManagementContext2 oldContext, SecurityManagementContext2 context) {
        userTable.setSecurityManagementContext2(context);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {
        jScrollPane1 = new JScrollPane();
        userTable = new UsersTable();
        jLabel1 = new JLabel();
        editButton = new JButton();
        newButton = new JButton();
        deleteButton = new JButton();

        // Minimum 400x200 and preferred 400x300 bound the panel's size inside its dialog.
        setMinimumSize(new Dimension(400, 200));
        setPreferredSize(new Dimension(400, 300));
        jScrollPane1.setViewportView(userTable);
        ResourceBundle bundle = ResourceBundle.getBundle("pl/edu/sybeto/yadda/desklight/desklight_strings");
        jLabel1.setText(bundle.getString("SimpleUserCatalogEditor.Headerlabel"));
        editButton.setText(bundle.getString("editMenu"));
        // Stays disabled until the selection listener finds a selected, non-deleted user.
        editButton.setEnabled(false);
        editButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                editButtonActionPerformed(evt);
            }
        });
        newButton.setText(bundle.getString("SimpleUserEditor.NewUser"));
        newButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                newButtonActionPerformed(evt);
            }
        });
        deleteButton.setText(bundle.getString("Delete"));
        deleteButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                deleteButtonActionPerformed(evt);
            }
        });
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // The header label sits top left, the three buttons are right-aligned on one row, and the
        // scroll pane takes all extra width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(jLabel1)
                            .addGap(0, 341, Short.MAX_VALUE))
                        .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                            .addGap(0, 0, Short.MAX_VALUE)
                            .addComponent(newButton)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(editButton)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(deleteButton))
                        .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 376, Short.MAX_VALUE))
                    .addContainerGap())
        );
        // Vertically the scroll pane takes all extra height, and the buttons share a baseline at
        // the bottom.
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addGap(7, 7, 7)
                    .addComponent(jLabel1)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 223, Short.MAX_VALUE)
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(editButton)
                        .addComponent(newButton)
                        .addComponent(deleteButton))
                    .addContainerGap())
        );
    }

    /**
     * Relies on the edit button being enabled only with a selected, non-deleted user, so
     * selectedUser is not null here. A clone goes into the editor, so edits made before cancelling
     * never touch the table's object. The equals check skips storing when nothing changed. An
     * approved change is stored with update true, which fires an ALTERED event.
     */
    private void editButtonActionPerformed(ActionEvent evt) {
        User selectedUser = userTable.getSelectedUser();
        // A new editor is built on each edit, so it receives the contexts current at this moment.
        setupUserEditor();
        userEditor.setValue(selectedUser.clone());
        // The result is read right after setVisible returns, which needs the editor to block until
        // it is closed.
        userEditor.setVisible(true);
        if (userEditor.isApproved()) {
            User modifiedUser = userEditor.getValue();
            if (!selectedUser.equals(modifiedUser)) {
                storeUser(modifiedUser, true);
            }
        }
    }

    /**
     * Asks for a login until a free one is given, the user cancels, or the lookup fails, then
     * opens the editor on an empty user with that name. An empty or cancelled login entry ends the
     * action without creating anything.
     */
    private void newButtonActionPerformed(ActionEvent evt) {
        // find unique login from user
        boolean unique = true;
        String login = null;
        boolean override = false;
        do {
            try {
                login = JOptionPane.showInputDialog(this, mainBundle.getString("SimpleUserEditor.NewUserDialogText"), mainBundle.getString("SimpleUserEditor.NewUserDialogTitle"), JOptionPane.QUESTION_MESSAGE);
                // Null means the input dialog was cancelled or closed.
                if (login == null || login.length() == 0) {
                    return;
                }
                User u = getSecurityManagementContext2().getUserCatalog().loadUser(login);
                if (u == null) {
                    unique = true;
                } else if (u.isDeleted()) {
                    // a deleted user's login may be reused
                    unique = true;
                    // The later store then counts as an update. For example, a deleted user "abc"
                    // sets override to true, so storeUser runs with update true and fires ALTERED
                    // instead of ADDED.
                    override = true;
                } else {
                    unique = false;
                    int sel = JOptionPane.showConfirmDialog(this, mainBundle.getString("SimpleUserEditor.UserExistsDialogText"), mainBundle.getString("SimpleUserEditor.UserExistsDialogTitle"), JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);
                    // Any answer other than Cancel, closing the warning included, loops back. The
                    // continue jumps to the while test, where unique is false, so the login prompt
                    // shows again.
                    if (sel != JOptionPane.CANCEL_OPTION) {
                        // key in new user name
                        continue;
                    } else {
                        // cancel edit operation
                        return;
                    }
                }
            } catch (ServiceException ex) {
                // A lookup failure is logged, shown to the user and ends the creation.
                log.error("Error while fetching users.", ex);
                JOptionPane.showMessageDialog(this, new Object[]{"Exception while trying to validate login",
                            ex.getMessage()}, "Error", JOptionPane.ERROR_MESSAGE);
                return;
            }
        } while (unique != true);
        User u=buildEmptyUser();
        u.setName(login);
        // An editor left from an earlier edit or creation is reused as it is.
        if(userEditor==null)setupUserEditor();
        userEditor.setValue(u);
        userEditor.setVisible(true);
        if (userEditor.isApproved()) {
            // override decides whether this store is an update (a reused deleted login) or an
            // addition.
            storeUser(userEditor.getValue(),override);
        }
    }

    /**
     * A confirmation naming the user guards the deletion; with no selection nothing happens.
     */
    private void deleteButtonActionPerformed(ActionEvent evt) {
        User selectedUser = userTable.getSelectedUser();
        if (selectedUser == null) {
            return;
        }
        int confirmation = JOptionPane.showConfirmDialog(
                this, MessageFormat.format(
                mainBundle.getString("UsersDatabase.DeleteUser.DialogMessage"), selectedUser.getName()),
                mainBundle.getString("UsersDatabase.DeleteUser.DialogTitle"),
                JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
        if (confirmation == JOptionPane.YES_OPTION) {
            deleteUser(selectedUser);
        }
    }
    /**
     * Builds a User with an empty Profile attached, which becomes the starting value for the new
     * user editor.
     */
    private User buildEmptyUser(){
    User u = new User();
                        u.setProfile(new Profile());
    return u;
                    }


    /**
     * Stores through the context's user editor and then announces the change. Update true gives an
     * ALTERED event and false an ADDED one, both carrying the user's name and object. Any
     * exception is reported through the component context's error manager with the user's name and
     * the exception message, and no event is fired.
     */
    private void storeUser(User user,boolean update) {
        try {
            getSecurityManagementContext2().getUserEditor().storeUser(user,update);
            getSecurityManagementContext2().fireEvent(new SecurityManagerEvent(update?SecurityManagerEvent.Type.ALTERED:SecurityManagerEvent.Type.ADDED, SecurityManagerEvent.SubjectType.USER, user.getName(),user));
        } catch (Exception ex) {
            ComponentContext c = getComponentContext();
            c.getErrorManager().noteError(MessageFormat.format("Failed to store user ''{0}'' in database: {1}", user.getName(), ex.getMessage()), ex);
        }
    }

    private void setupUserEditor() {
        userEditor = new SimpleUserEditorDialog(null, true);
        userEditor.setSecurityManagementContext2(getSecurityManagementContext2());
        userEditor.setComponentContext(getComponentContext());
        userEditor.setLocationRelativeTo(this);
    }

    /**
     * Soft deletion: sets the deleted flag on the given object, stores it as an update and then
     * fires a REMOVED event. A ServiceException is reported through the error manager, and no
     * event is fired.
     */
    private void deleteUser(User user) {

        user.setDeleted(true);
        try {
            securityManagementContext2.getUserEditor().storeUser(user,true);
            securityManagementContext2.fireEvent(new SecurityManagerEvent(SecurityManagerEvent.Type.REMOVED, SecurityManagerEvent.SubjectType.USER, user.getName(),user));
        } catch (ServiceException ex) {
            getComponentContext().getErrorManager().noteError("Failed to delete user.", ex);
        }
    }
}
