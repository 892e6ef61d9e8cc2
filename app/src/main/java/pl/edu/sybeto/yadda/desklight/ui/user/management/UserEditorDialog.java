/*
 * Edits one User inside the shared OK/Cancel dialog. setValue loads the user into a
 * UserEditorPanel and titles the dialog with the user's login, OK writes the panel's edits back
 * into the user, and getValue returns the user only if the dialog was approved.
 */
package pl.edu.sybeto.yadda.desklight.ui.user.management;

import java.awt.Dialog;
import java.awt.Frame;
import java.text.MessageFormat;
import java.util.List;

import pl.edu.sybeto.model.bwmeta.desklight.ExternalReference;
import pl.edu.sybeto.yadda.aal.model2.Group;
import pl.edu.sybeto.yadda.aal.model2.User;
import pl.edu.sybeto.yadda.desklight.ui.context.SecurityManagementContext;
import pl.edu.sybeto.yadda.desklight.util.ResourceBundleProvider;

public class UserEditorDialog extends SecurityObjectEditorDialog {

    User value;
    UserEditorPanel editor;

    public UserEditorDialog(Frame parent, boolean modal) {
        super(parent, modal);
        // This runs after the superclass constructor, so mainPanel already exists to receive the
        // panel.
        initComponents();
    }

    public UserEditorDialog() {
        initComponents();
    }

    public UserEditorDialog(Dialog owner, boolean modal) {
        super(owner, modal);
        initComponents();
    }

    private void initComponents() {
        editor = new UserEditorPanel();
        mainPanel.add(editor);
    }

    /**
     * u must not be null, since its login fills the title pattern.
     */
    public void setValue(User u) {
        value = u;
        editor.setValue(u);
        setTitle(MessageFormat.format(ResourceBundleProvider.getString("UsersDatabase.UserEditor.Title"),
                u.getLogin()));
    }

    /**
     * Returns null after Cancel or closing, so callers can tell an accepted edit from an abandoned
     * one.
     */
    public User getValue() {
        if (approved) {
            return value;
        } else {
            return null;
        }
    }

    public List<ExternalReference<Group>> getGroups() {
        return editor.getGroups();
    }

    @Override
    protected void afterSecurityContextSet(SecurityManagementContext oldContext, SecurityManagementContext context) {
        super.afterSecurityContextSet(oldContext, context);
        editor.setSecurityManagementContext(context);
    }

    @Override
    protected void doOk() {
        // The panel is updated first; value is then replaced by whatever the panel returns, and
        // that object is what getValue hands out.
        editor.updateValue();
        value = editor.getValue();
    }

    @Override
    public void resetView() {
        editor.resetView();
    }
}
