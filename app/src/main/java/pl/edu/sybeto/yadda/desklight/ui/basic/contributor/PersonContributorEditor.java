/*
 * Keeps a list of person contributors picked through PersonContributorSelectionDialog. Each press
 * of the select button opens the dialog with this panel's component context. If the dialog reports
 * a positive result, its selected records are added unless they are already listed. The dialog is
 * disposed after its selection is read.
 */
package pl.edu.sybeto.yadda.desklight.ui.basic.contributor;

import java.awt.BorderLayout;
import java.util.ResourceBundle;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import pl.edu.sybeto.yadda.desklight.ui.context.ComponentContextAwarePanel;

/**
 * Panel listing person contributors picked from the repository with
 * PersonContributorSelectionDialog; each pick adds the chosen contributors not yet listed.
 */
public class PersonContributorEditor extends ComponentContextAwarePanel {

    /**
     * Holds the text for the select button, looked up by the key "PersonContributor.list.select".
     */
    private static final ResourceBundle mainBundle = ResourceBundle.getBundle("pl/edu/sybeto/yadda/desklight/desklight_strings");

    /**
     * Holds ContributorRecord objects, which the record renderer draws by name with the id as the
     * tool tip.
     */
    private final DefaultListModel contributorListModel = new DefaultListModel();
    private JButton selectButton;
    private JList contributorList;

    /** Creates new form PersonContributorEditor */
    public PersonContributorEditor() {
        initComponents();
    }

    private void initComponents() {
        contributorList = new JList(contributorListModel);
        contributorList.setCellRenderer(new ContributorRecordListCellRenderer());
        selectButton = new JButton(mainBundle.getString("PersonContributor.list.select"));
        selectButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                selectButtonActionPerformed(evt);
            }
        });
        setLayout(new BorderLayout());
        add(new JScrollPane(contributorList), BorderLayout.CENTER);
        add(selectButton, BorderLayout.SOUTH);
    }

    private void selectButtonActionPerformed(java.awt.event.ActionEvent evt) {
        PersonContributorSelectionDialog dialog = new PersonContributorSelectionDialog(
                (JFrame) SwingUtilities.getAncestorOfClass(JFrame.class, this));
        // The context is passed before the dialog is shown.
        dialog.setComponentContext(getComponentContext());
        dialog.setVisible(true);
        // getResult and getSelectedValues are read after setVisible returns; when the result is
        // false, the list is left unchanged.
        if (dialog.getResult()) {
            for (ContributorRecord record : dialog.getSelectedValues()) {
                // contains compares with ContributorRecord.equals, which compares ids only, so a
                // record whose id is already listed is skipped even if its name differs.
                if (!contributorListModel.contains(record)) {
                    contributorListModel.addElement(record);
                }
            }
        }
        // The dialog is disposed only after its selection has been copied into the list.
        dialog.dispose();
    }
}
