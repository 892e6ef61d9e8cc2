/*
 * Mirrors a User in a login label, an e-mail field, an activation box and a multi-select list of
 * all groups. setValue and every context change call resetView, which reloads the groups from the
 * context's user management service and selects the user's groups by ext id. updateValue writes
 * the fields back into the same User object. The panel changes only that object and does no saving
 * itself.
 */
package pl.edu.sybeto.yadda.desklight.ui.user.management;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.DefaultListModel;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import pl.edu.sybeto.model.bwmeta.desklight.ExternalReference;
import pl.edu.sybeto.yadda.aal.model2.Group;
import pl.edu.sybeto.yadda.aal.model2.User;
import pl.edu.sybeto.yadda.desklight.ui.context.SecurityManagementContext;
import pl.edu.sybeto.yadda.desklight.ui.context.security.SecurityManagementContextAwarePanel;
import pl.edu.sybeto.yadda.desklight.util.ResourceBundleProvider;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;

/**
 * Edits a user of the older user manager: e-mail, activation and the groups the user belongs to
 * (chosen from all groups of the context).
 */
public class UserEditorPanel extends SecurityManagementContextAwarePanel {

    private static final Log log = LogFactory.getLog(UserEditorPanel.class);
    /**
     * The user being edited, null until setValue; updateValue dereferences it, so it needs a user
     * to be set.
     */
    private User value;
    private final JLabel loginLabel = new JLabel();
    private final JTextField emailField = new JTextField(25);
    private final JCheckBox activatedBox = new JCheckBox();
    private final JList groupList = new JList();

    public UserEditorPanel() {
        setLayout(new BorderLayout());
        JPanel fields = new JPanel(new GridLayout(3, 2));
        fields.add(new JLabel("Login:"));
        fields.add(loginLabel);
        fields.add(new JLabel("E-mail:"));
        fields.add(emailField);
        fields.add(new JLabel("Activated:"));
        fields.add(activatedBox);
        add(fields, BorderLayout.NORTH);
        groupList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        JPanel groups = new JPanel(new BorderLayout());
        groups.add(new JLabel(ResourceBundleProvider.getString("UsersDatabase.Groups")), BorderLayout.NORTH);
        groups.add(new JScrollPane(groupList), BorderLayout.CENTER);
        add(groups, BorderLayout.CENTER);
    }

    public void setValue(User user) {
        value = user;
        resetView();
    }

    public User getValue() {
        return value;
    }

    /** Writes the fields into the edited user. */
    public void updateValue() {
        value.setEmail(emailField.getText());
        value.setActivated(activatedBox.isSelected());
        // The group references come only from the list selection, so any of the user's groups not
        // shown in the list are not kept.
        value.setGroups(getGroups());
    }

    /** @return references to the groups selected in the editor */
    public List<ExternalReference<Group>> getGroups() {
        List<ExternalReference<Group>> res = new ArrayList<ExternalReference<Group>>();
        // Each selected element is a Group that resetView put in the model; a new reference is
        // built from its ext id and the Group itself.
        for (Object o : groupList.getSelectedValues()) {
            Group g = (Group) o;
            res.add(new ExternalReference<Group>(g.getExtId(), g));
        }
        return res;
    }

    /** Shows the edited user's values again, dropping unsaved changes. */
    public void resetView() {
        DefaultListModel model = new DefaultListModel();
        // Without a context the list stays empty, and none of the user's groups can be selected.
        if (getSecurityManagementContext() != null) {
            try {
                for (Iterator<Group> it = getSecurityManagementContext().getUserManagementService().iterateGroups(); it.hasNext();) {
                    model.addElement(it.next());
                }
            } catch (ServiceException e) {
                // If listing fails, the groups read before the error stay in the model.
                log.error("Failed to list groups", e);
            }
        }
        // The model is set before the null check, so the group list is filled even when no user is
        // set.
        groupList.setModel(model);
        if (value == null) {
            return;
        }
        loginLabel.setText(value.getLogin());
        emailField.setText(value.getEmail());
        activatedBox.setSelected(value.isActivated());
        // Membership is matched by ext id, not by object identity, between the user's references
        // and the listed Group objects.
        Set<String> memberOf = new HashSet<String>();
        if (value.getGroups() != null) {
            for (ExternalReference<Group> ref : value.getGroups()) {
                memberOf.add(ref.getExtId());
            }
        }
        List<Integer> selected = new ArrayList<Integer>();
        // Example: with groups [a, b, c] listed and a user in b and c, the selected indices are
        // [1, 2].
        for (int i = 0; i < model.size(); i++) {
            if (memberOf.contains(((Group) model.get(i)).getExtId())) {
                selected.add(i);
            }
        }
        // setSelectedIndices takes an int array, hence the copy out of the Integer list.
        int[] indices = new int[selected.size()];
        for (int i = 0; i < indices.length; i++) {
            indices[i] = selected.get(i);
        }
        groupList.setSelectedIndices(indices);
    }

    @Override
    protected void afterSecurityContextSet(SecurityManagementContext oldContext, SecurityManagementContext context) {
        super.afterSecurityContextSet(oldContext, context);
        // A new context can have other groups, so the list and the selection are rebuilt.
        resetView();
    }
}
