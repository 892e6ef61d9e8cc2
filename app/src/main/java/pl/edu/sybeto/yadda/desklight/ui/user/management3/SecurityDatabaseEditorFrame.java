/*
 * Window that holds one user catalog editor panel and passes the security management and component
 * contexts on to it.
 */
package pl.edu.sybeto.yadda.desklight.ui.user.management3;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

import pl.edu.sybeto.yadda.desklight.ui.context.ComponentContext;
import pl.edu.sybeto.yadda.desklight.ui.context.SecurityManagementContext2;
import pl.edu.sybeto.yadda.desklight.ui.user.management3.simple.SimpleUserCatalogEditorPanel;
import pl.edu.sybeto.yadda.desklight.util.ResourceBundleProvider;

/**
 * Window of the user catalog editor.
 */
public class SecurityDatabaseEditorFrame extends JFrame {

    private final SimpleUserCatalogEditorPanel editorPanel = new SimpleUserCatalogEditorPanel();

    public SecurityDatabaseEditorFrame() {
        super(ResourceBundleProvider.getString("UsersDatabase.Users"));
        // Closing only hides the window. The frame and its panel, with their contexts, can be
        // shown again as they were.
        setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
        getContentPane().add(editorPanel);
        // Sized to the panel's preferred size.
        pack();
    }

    public void setSecurityManagementContext2(SecurityManagementContext2 context) {
        editorPanel.setSecurityManagementContext2(context);
    }

    public void setComponentContext(ComponentContext context) {
        editorPanel.setComponentContext(context);
    }
}
