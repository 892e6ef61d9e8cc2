package pl.edu.sybeto.yadda.desklight.ui.basic;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Edits the value of one named field: a text field, or a list of the allowed values when the
 * field has them. Obsolete fields are shown disabled.
 */
public class StringPairEditor extends JPanel {

    /** A field of a string set: its id, label, whether it is obsolete and its allowed values. */
    public static class EditorFieldDescription {

        private final String id;
        private final String name;
        private final boolean obsolete;
        private final String[] values;

        /** @param values the allowed values, or null when any text is allowed */
        public EditorFieldDescription(String id, String name, boolean obsolete, String[] values) {
            this.id = id;
            this.name = name;
            this.obsolete = obsolete;
            this.values = values;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isObsolete() {
            return obsolete;
        }

        public String[] getValues() {
            return values;
        }
    }

    private final EditorFieldDescription field;
    private final JTextField text;
    private final JComboBox combo;

    /** @param onChange told whenever the user changes the value */
    public StringPairEditor(EditorFieldDescription field, final Runnable onChange) {
        super(new BorderLayout(4, 0));
        this.field = field;
        add(new JLabel(field.getName()), BorderLayout.WEST);
        JComponent editor;
        if (field.getValues() != null) {
            // The list starts with a blank entry so that no value can be picked; allowed values
            // [a, b] become ["", a, b].
            String[] values = new String[field.getValues().length + 1];
            values[0] = "";
            System.arraycopy(field.getValues(), 0, values, 1, field.getValues().length);
            combo = new JComboBox(values);
            combo.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    onChange.run();
                }
            });
            text = null;
            editor = combo;
        } else {
            text = new JTextField();
            text.getDocument().addDocumentListener(new DocumentListener() {
                public void insertUpdate(DocumentEvent e) {
                    onChange.run();
                }

                public void removeUpdate(DocumentEvent e) {
                    onChange.run();
                }

                public void changedUpdate(DocumentEvent e) {
                    onChange.run();
                }
            });
            combo = null;
            editor = text;
        }
        // Obsolete fields stay visible but cannot be edited; their listeners are still attached.
        editor.setEnabled(!field.isObsolete());
        add(editor, BorderLayout.CENTER);
    }

    public EditorFieldDescription getField() {
        return field;
    }

    /** @return the value, "" when empty */
    public String getValue() {
        if (text != null) {
            // Text values are trimmed, so " x " reads as "x"; list values are returned as they
            // are.
            return text.getText().trim();
        }
        Object v = combo.getSelectedItem();
        return v == null ? "" : v.toString();
    }

    public void setValue(String value) {
        // A null value is shown as the blank entry or an empty text.
        String v = value == null ? "" : value;
        if (text != null) {
            // Loading a value goes through the same document listener, so onChange runs here too.
            text.setText(v);
        } else {
            combo.setSelectedItem(v);
            // A value that is not one of the allowed values is added to the list and selected, so
            // a stored value is never dropped when loaded.
            if (!v.equals(combo.getSelectedItem())) {
                combo.addItem(v);
                combo.setSelectedItem(v);
            }
        }
    }
}
