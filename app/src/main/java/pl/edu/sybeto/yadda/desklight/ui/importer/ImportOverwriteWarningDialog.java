/*
 * Builds a confirmation dialog from a map of duplicate ids to names, with one read-only table row
 * per entry and the entry count in the heading. Each button stores its answer in the result field
 * and then hides the dialog. Because the dialog is modal, the caller's setVisible(true) waits
 * until the dialog is hidden, and then the caller reads getResult.
 */
package pl.edu.sybeto.yadda.desklight.ui.importer;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;

/**
 * Modal dialog that lists the objects of a pack already in the repository (id and name) and asks
 * whether to import anyway. {@link #getResult()} is true only when the user confirmed.
 */
public class ImportOverwriteWarningDialog extends javax.swing.JDialog {

    private static final long serialVersionUID = 1L;
    /**
     * Starts false, so closing the window with its close box counts as a refusal; only the Import
     * button sets it true.
     */
    private boolean result = false;

    public ImportOverwriteWarningDialog(Frame parent, Map<String, String> duplicates) {
        // The second argument makes the dialog modal, which blocks input to the parent frame while
        // the dialog is shown.
        super(parent, true);
        initComponents(duplicates);
        setLocationRelativeTo(parent);
    }

    private void initComponents(Map<String, String> duplicates) {
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Objects already in the repository");
        // The model starts with zero rows and the Id and Name columns, and isCellEditable returns
        // false, so the user cannot edit the cells.
        DefaultTableModel model = new DefaultTableModel(new Object[] { "Id", "Name" }, 0) {
            private static final long serialVersionUID = 1L;
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };
        // Rows follow the map's iteration order; an empty map gives an empty table and the text "0
        // object(s)".
        for (Map.Entry<String, String> e : duplicates.entrySet()) {
            model.addRow(new Object[] { e.getKey(), e.getValue() });
        }
        JLabel label = new JLabel(duplicates.size() + " object(s) of the pack are already in the repository. Import anyway?");
        label.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        JButton okButton = new JButton("Import");
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                result = true;
                // Hiding the dialog ends the caller's modal wait, and the result is already set by
                // then.
                setVisible(false);
            }
        });
        JButton cancelButton = new JButton("Cancel");
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                result = false;
                setVisible(false);
            }
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(okButton);
        buttons.add(cancelButton);
        getContentPane().add(label, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(new JTable(model)), BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        // Cancel is the default button, so pressing Enter declines the import rather than
        // confirming it.
        getRootPane().setDefaultButton(cancelButton);
        // pack sizes the window to its content before the constructor centres it, and centring
        // relies on that size.
        pack();
    }

    public boolean getResult() {
        return result;
    }
}
