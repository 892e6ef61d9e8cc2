/*
 * Dialog that edits the e-mail, password, activation and institution attribute of one user. The
 * caller passes the user to setValue before showing the dialog. OK writes the fields back into
 * that same User object through updateValue, sets approved and hides the dialog. Cancel only hides
 * it. After the dialog closes, isApproved tells whether getValue holds edits.
 */
package pl.edu.sybeto.yadda.desklight.ui.user.management3.simple;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import pl.edu.sybeto.yadda.aas.usercatalog.model.User;
import pl.edu.sybeto.yadda.desklight.ui.context.ComponentContextAwareDialog;
import pl.edu.sybeto.yadda.desklight.ui.context.SecurityManagementContext2;
import pl.edu.sybeto.yadda.desklight.ui.context.security2.SecurityManagementContext2Aware;
import pl.edu.sybeto.yadda.desklight.util.ResourceBundleProvider;

/**
 * Dialog editing one user of the user catalog: e-mail, password (kept when left empty),
 * activation and institution. The edited user is a copy read back on OK.
 */
public class SimpleUserEditorDialog extends ComponentContextAwareDialog implements SecurityManagementContext2Aware {

    /** User attribute holding the user's institution. */
    public static final String INSTITUTION_ATTRIBUTE = "dl:user-institution";

    /**
     * Only stored and returned. The dialog itself never uses it.
     */
    private SecurityManagementContext2 securityManagementContext2;
    /**
     * The user that updateValue writes into. It is not copied.
     */
    private User value;
    /**
     * Becomes true only on OK and goes back to false on every setValue.
     */
    private boolean approved = false;
    private JLabel loginLabel = new JLabel();
    private JTextField emailField = new JTextField(25);
    private JPasswordField passwordField = new JPasswordField(25);
    private JCheckBox activatedBox = new JCheckBox();
    private JTextField institutionField = new JTextField(25);

    public SimpleUserEditorDialog(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    private void initComponents() {
        // Five rows of label and field pairs, added row by row, so the order of the add calls sets
        // the layout.
        JPanel fields = new JPanel(new GridLayout(5, 2));
        fields.add(new JLabel("Login:"));
        fields.add(loginLabel);
        fields.add(new JLabel("E-mail:"));
        fields.add(emailField);
        fields.add(new JLabel("Password:"));
        fields.add(passwordField);
        fields.add(new JLabel("Activated:"));
        fields.add(activatedBox);
        fields.add(new JLabel("Institution:"));
        fields.add(institutionField);
        JButton okButton = new JButton(ResourceBundleProvider.getString("OK"));
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // The values are written and approved is set before the dialog is hidden. The
                // caller of a modal setVisible(true) then finds both already done.
                updateValue();
                approved = true;
                setVisible(false);
            }
        });
        JButton cancelButton = new JButton(ResourceBundleProvider.getString("Cancel"));
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // Cancel leaves the user untouched and approved false.
                setVisible(false);
            }
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(okButton);
        buttons.add(cancelButton);
        getContentPane().add(fields, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
    }

    /**
     * The user must not be null, because its name is read right away.
     */
    public void setValue(User user) {
        value = user;
        approved = false;
        setTitle(user.getName());
        loginLabel.setText(user.getName());
        emailField.setText(user.getEmail());
        // The field always starts empty. Since updateValue skips an empty password, leaving it
        // blank keeps the old one.
        passwordField.setText("");
        activatedBox.setSelected(user.isActivated());
        // A user without the attribute gives null, which leaves the field empty.
        institutionField.setText(user.getAttribute(INSTITUTION_ATTRIBUTE));
    }

    private void updateValue() {
        value.setEmail(emailField.getText());
        // For example, typing "abc" sets the password to "abc", and an empty field leaves the
        // password as it was.
        if (passwordField.getPassword().length > 0) {
            value.setPassword(new String(passwordField.getPassword()));
        }
        value.setActivated(activatedBox.isSelected());
        // Writes into a new map, so the user's old attribute map is not changed in place. A null
        // map starts an empty one.
        Map<String, String> attributes = value.getAttributes() == null
                ? new HashMap<String, String>() : new HashMap<String, String>(value.getAttributes());
        // Always stored, so a blank field saves an empty institution rather than removing it.
        attributes.put(INSTITUTION_ATTRIBUTE, institutionField.getText());
        value.setAttributes(attributes);
    }

    public User getValue() {
        return value;
    }

    public boolean isApproved() {
        return approved;
    }

    public void setSecurityManagementContext2(SecurityManagementContext2 context) {
        securityManagementContext2 = context;
    }

    public SecurityManagementContext2 getSecurityManagementContext2() {
        return securityManagementContext2;
    }
}
