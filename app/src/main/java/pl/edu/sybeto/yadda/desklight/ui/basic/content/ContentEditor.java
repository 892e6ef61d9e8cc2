/*
 * Edits one Content held in value. The fields show its type and its first file's name, address and
 * MIME type. getValue builds a new Content from the loaded index, the typed type and clones of the
 * loaded files, and writes the three file fields into the first clone. With no content loaded, the
 * fields are blank and disabled, and getValue returns null. createNewItem loads a fresh content,
 * and Apply notifies the listeners added through addActionListener.
 */
package pl.edu.sybeto.yadda.desklight.ui.basic.content;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.EventListenerList;

import pl.edu.sybeto.model.bwmeta.desklight.Content;
import pl.edu.sybeto.model.bwmeta.desklight.ContentFile;
import pl.edu.sybeto.yadda.desklight.ui.basic.list.ItemEditor;

/**
 * Edits one content: its type and the name, address and MIME type of its first file. "Apply"
 * fires an action event so the list takes the changed content.
 */
public class ContentEditor extends JPanel implements ItemEditor<Content> {

    /** Type of the contents this editor creates. */
    public static final String DEFAULT_TYPE = "full-text";

    /**
     * Holds only ActionListeners; fireActionPerformed reads them back by that class.
     */
    private final EventListenerList listeners = new EventListenerList();
    private final JTextField typeField = new JTextField(20);
    private final JTextField nameField = new JTextField(20);
    private final JTextField addressField = new JTextField(20);
    private final JTextField mimeTypeField = new JTextField(20);
    /**
     * The content last loaded. getValue reads it but changes neither it nor its files.
     */
    private Content value;

    public ContentEditor() {
        // Five rows of label and field: four for the data, and a last row with a blank label
        // beside the Apply button.
        JPanel fields = new JPanel(new GridLayout(5, 2));
        fields.add(new JLabel("Type:"));
        fields.add(typeField);
        fields.add(new JLabel("File name:"));
        fields.add(nameField);
        fields.add(new JLabel("Address:"));
        fields.add(addressField);
        fields.add(new JLabel("MIME type:"));
        fields.add(mimeTypeField);
        JButton applyButton = new JButton("Apply");
        applyButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                fireActionPerformed();
            }
        });
        fields.add(new JLabel());
        fields.add(applyButton);
        add(fields);
        // The editor starts empty with its fields disabled.
        setValue(null);
    }

    public Content getValue() {
        if (value == null) {
            return null;
        }
        // The index comes from the loaded content. The type is the field text, taken as typed
        // without trimming.
        Content c = new Content(value.getIndex(), typeField.getText());
        List<ContentFile> files = new ArrayList<ContentFile>();
        if (value.getLocations() != null) {
            for (ContentFile f : value.getLocations()) {
                // Edits go to clones, so the loaded content's files keep their values until a new
                // value is taken.
                files.add(f.clone());
            }
        }
        if (files.isEmpty()) {
            // A content with no files gets one new file. For example, a content loaded with 0
            // locations comes back with exactly 1 file holding the typed name, address and MIME
            // type.
            files.add(new ContentFile());
        }
        ContentFile first = files.get(0);
        // Only the first file takes the typed values; any further files come back as cloned.
        first.setName(nameField.getText());
        first.setAddress(addressField.getText());
        first.setMimeType(mimeTypeField.getText());
        c.setLocations(files);
        return c;
    }

    public void setValue(Content item) {
        value = item;
        // first is null when there is no content, or its locations are null or empty; the three
        // file fields then show "".
        ContentFile first = item != null && item.getLocations() != null && !item.getLocations().isEmpty()
                ? item.getLocations().get(0) : null;
        typeField.setText(item != null ? item.getType() : "");
        nameField.setText(first != null ? first.getName() : "");
        addressField.setText(first != null ? first.getAddress() : "");
        mimeTypeField.setText(first != null ? first.getMimeType() : "");
        for (JTextField f : new JTextField[]{typeField, nameField, addressField, mimeTypeField}) {
            // The fields are editable only while a content is loaded.
            f.setEnabled(item != null);
        }
    }

    public Content createNewItem() {
        // The new content has index 0, the default type and no files. It is loaded at once, so its
        // first getValue adds one file.
        Content c = new Content(0, DEFAULT_TYPE);
        c.setLocations(new ArrayList<ContentFile>());
        setValue(c);
        return c;
    }

    public void addActionListener(ActionListener listener) {
        listeners.add(ActionListener.class, listener);
    }

    private void fireActionPerformed() {
        // Every listener receives the same event, with this editor as source and the command
        // "changed".
        ActionEvent e = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "changed");
        for (ActionListener l : listeners.getListeners(ActionListener.class)) {
            l.actionPerformed(e);
        }
    }
}
