package pl.edu.sybeto.yadda.desklight.ui.user;

import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import pl.edu.sybeto.yadda.desklight.services.RepositoryException;
import pl.edu.sybeto.yadda.desklight.services.security.SecurityContext;
import pl.edu.sybeto.yadda.desklight.util.ResourceBundleProvider;

/**
 * Asks the user for a login and password and logs in to the repository.
 */
public final class LoginUtilities {

    private LoginUtilities() {
    }

    /**
     * Asks for the login and password until the repository accepts them, at most the given number
     * of times.
     *
     * @return true when logged in; false when cancelled or every try failed
     */
    public static boolean login(Component parent, SecurityContext securityContext, int tries) throws RepositoryException {
        // The same panel is reused for every try, so the login text is kept while the password is
        // cleared below.
        JTextField loginField = new JTextField(20);
        JPasswordField passwordField = new JPasswordField(20);
        JPanel panel = new JPanel(new GridLayout(2, 2));
        panel.add(new JLabel("Login:"));
        panel.add(loginField);
        panel.add(new JLabel("Password:"));
        panel.add(passwordField);
        String title = ResourceBundleProvider.getString("Login_menu_text");
        // With tries of zero or less, no dialog is shown and the result is false.
        for (int i = 0; i < tries; i++) {
            passwordField.setText("");
            int answer = JOptionPane.showConfirmDialog(parent, panel, title, JOptionPane.OK_CANCEL_OPTION,
                    JOptionPane.QUESTION_MESSAGE);
            // Closing the dialog counts as cancel, because CLOSED_OPTION is not OK_OPTION.
            if (answer != JOptionPane.OK_OPTION) {
                return false;
            }
            // A RepositoryException from login leaves this method and ends the tries.
            if (securityContext.login(loginField.getText(), new String(passwordField.getPassword()))) {
                return true;
            }
        }
        return false;
    }
}
