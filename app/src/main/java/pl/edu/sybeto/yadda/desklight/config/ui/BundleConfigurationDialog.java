/*
 * Shows a configuration bundle's properties in a two-column table and writes the edited values
 * back through a BundleConfigurationManager. setBundleConfigurationManager sets the manager and
 * fills the table from it. The OK button then collects every row into a new Properties and stores
 * it, closing the dialog only when storing succeeds; Cancel just hides it and discards the edits.
 */
package pl.edu.sybeto.yadda.desklight.config.ui;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;
import java.util.TreeSet;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import pl.edu.sybeto.yadda.desklight.config.BundleConfigurationManager;
import pl.edu.sybeto.yadda.desklight.config.ConfigException;
import pl.edu.sybeto.yadda.desklight.util.ResourceBundleProvider;

/**
 * Shows the settings of the selected repository configuration as a key/value table; OK stores
 * the edited values through the bundle configuration manager.
 */
public class BundleConfigurationDialog extends JDialog {

    private BundleConfigurationManager bundleConfigurationManager;
    /**
     * Only the Value column (index 1) can be edited, so the keys stay as loaded and each row is
     * stored back under the key it came from.
     */
    private final DefaultTableModel model = new DefaultTableModel(new Object[] { "Key", "Value" }, 0) {
        @Override
        public boolean isCellEditable(int row, int column) {
            return column == 1;
        }
    };

    public BundleConfigurationDialog(Frame parent, boolean modal) {
        super(parent, modal);
        setTitle(ResourceBundleProvider.getString("BundleConfigurationDialog.title"));
        JButton ok = new JButton(ResourceBundleProvider.getString("OK"));
        JButton cancel = new JButton(ResourceBundleProvider.getString("Cancel"));
        ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                store();
            }
        });
        cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setVisible(false);
            }
        });
        JPanel buttons = new JPanel();
        buttons.add(ok);
        buttons.add(cancel);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(new JScrollPane(new JTable(model)), BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
    }

    public void setBundleConfigurationManager(BundleConfigurationManager manager) {
        bundleConfigurationManager = manager;
        // Rows from a previous manager are dropped first; with a null manager the table stays
        // empty.
        model.setRowCount(0);
        if (manager != null) {
            Properties p = manager.getConfiguration();
            // Keys are copied into a TreeSet so the rows appear in alphabetical order rather than
            // in the Properties hash order.
            for (String key : new TreeSet<String>(p.stringPropertyNames())) {
                model.addRow(new Object[] { key, p.getProperty(key) });
            }
        }
    }

    private void store() {
        Properties p = new Properties();
        for (int i = 0; i < model.getRowCount(); i++) {
            // A cell can hold null; it is stored as an empty string because Properties does not
            // accept null values.
            Object value = model.getValueAt(i, 1);
            p.setProperty((String) model.getValueAt(i, 0), value == null ? "" : value.toString());
        }
        try {
            if (bundleConfigurationManager != null) {
                bundleConfigurationManager.storeConfiguration(p);
            }
            // The dialog is hidden only after a successful store, or when no manager is set; on a
            // ConfigException it stays open with the edits, so the user can retry or cancel.
            setVisible(false);
        } catch (ConfigException e) {
            JOptionPane.showMessageDialog(this, e.getMessage(), ResourceBundleProvider.getString("Failure"),
                    JOptionPane.ERROR_MESSAGE);
        }
    }
}
