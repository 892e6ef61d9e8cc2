/*
 * A Swing panel that holds one path string in a text field; the Browse button opens a file chooser
 * that starts from whatever the field holds, and only an approved choice replaces that text with
 * the chosen file's absolute path, so getSelection returns the last typed or picked value.
 */
package pl.edu.sybeto.yadda.desklight.ui.util;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextField;

import pl.edu.sybeto.yadda.desklight.util.ResourceBundleProvider;

/**
 * A text field for a file path or URL with a button that picks a file.
 */
public class SelectFilePanel extends JPanel {

    private final JTextField field = new JTextField(30);

    public SelectFilePanel() {
        super(new BorderLayout(4, 0));
        JButton browse = new JButton(ResourceBundleProvider.getString("Browse"));
        browse.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The field's current text is passed as the chooser's starting directory.
                JFileChooser chooser = new JFileChooser(field.getText());
                // Cancelling or closing the dialog leaves the field's text unchanged.
                if (chooser.showOpenDialog(SelectFilePanel.this) == JFileChooser.APPROVE_OPTION) {
                    field.setText(chooser.getSelectedFile().getAbsolutePath());
                }
            }
        });
        add(field, BorderLayout.CENTER);
        add(browse, BorderLayout.EAST);
    }

    /** @return the path or URL typed or chosen */
    public String getSelection() {
        return field.getText();
    }

    public void setSelection(String selection) {
        field.setText(selection);
    }
}
