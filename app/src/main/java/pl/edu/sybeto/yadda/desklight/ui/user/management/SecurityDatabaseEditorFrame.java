/*
 * Holds a SecurityDatabaseEditor as the frame's whole content and forwards the security management
 * context to it. The frame itself only sizes, titles, shows and hides the editor.
 */
package pl.edu.sybeto.yadda.desklight.ui.user.management;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

import pl.edu.sybeto.yadda.desklight.ui.context.SecurityManagementContext;
import pl.edu.sybeto.yadda.desklight.util.ResourceBundleProvider;

/**
 * Window of the user, group and role editor of the older user manager.
 */
public class SecurityDatabaseEditorFrame extends JFrame {

    private final SecurityDatabaseEditor editor = new SecurityDatabaseEditor();

    public SecurityDatabaseEditorFrame() {
        super(ResourceBundleProvider.getString("UsersDatabase.Users"));
        // Closing hides the frame instead of disposing it, so the same window and its editor can
        // be shown again.
        setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
        getContentPane().add(editor);
        pack();
    }

    public void setSecurityManagementContext(SecurityManagementContext context) {
        editor.setSecurityManagementContext(context);
    }
}
