/*
 * Edits the value part of one AttributeNode as a text field. All state, dirty tracking and
 * listener lists live in an AttributeNodeEditorSupport. Each document edit copies the whole
 * current text into the support. setValue and setAttributeValue load the support, copy its value
 * into the field, and then mark the result clean.
 */
package pl.edu.sybeto.yadda.desklight.ui.basic.attributes;

import java.awt.event.ActionListener;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import pl.edu.sybeto.model.bwmeta.desklight.AttributeNode;
import pl.edu.sybeto.yadda.desklight.ui.DirtyChangeListener;

/**
 * Basic editor of single attribute. This is editor for {@link AttributeNode}s
 * containing only string values in
 * {@link pl.edu.sybeto.model.bwmeta.desklight.AttributeNode} works as node with
 * only value part set.
 * 
 */
public class TextFieldAttributeEditor extends JTextField implements AttributeNodeEditor {

    TextFieldAttributeEditor() {
        this.setColumns(15);
        // Every insert, remove or attribute change passes the full text, not the changed fragment,
        // so the support always holds what the field shows.
        this.getDocument().addDocumentListener(new DocumentListener() {

            public void insertUpdate(DocumentEvent e) {
                support.setAttributeValue(getText());
            }

            public void removeUpdate(DocumentEvent e) {
                support.setAttributeValue(getText());

            }

            public void changedUpdate(DocumentEvent e) {
                support.setAttributeValue(getText());

            }

        });
    }

    /**
     * This initialiser runs before the constructor body, so the document listener can already
     * reach `support`.
     */
    AttributeNodeEditorSupport support = new AttributeNodeEditorSupport(this);

    public synchronized void removeDirtyChangeListener(DirtyChangeListener listener) {
        support.removeDirtyChangeListener(listener);
    }

    public synchronized void removeActionListener(ActionListener l) {
        support.removeActionListener(l);
    }

    public synchronized void addDirtyChangeListener(DirtyChangeListener listener) {
        support.addDirtyChangeListener(listener);
    }

    public synchronized void addActionListener(ActionListener l) {
        support.addActionListener(l);
    }

    public void setValue(AttributeNode v) {
        support.setValue(v);
        // setText fires document events that write the text back into the support. cleanState
        // comes afterwards so the loaded value is the clean baseline and not counted as an edit.
        setText(support.getAttributeValue());
        support.cleanState();
    }

    public AttributeNode getValue() {
        return support.getValue();
    }

    public void setAttributeKey(String key) {
        support.setAttributeKey(key);
    }

    public String getAttributeKey() {
        return support.getAttributeKey();
    }

    public void makeDirtyState() {
        support.makeDirtyState();
    }

    public void cleanState() {
        support.cleanState();
    }

    public boolean isDirty() {
        return support.isDirty();
    }

    public String getAttributeValue() {
        return support.getAttributeValue();
    }

    public void setAttributeValue(String value) {
        support.setAttributeValue(value);
        setText(support.getAttributeValue());
        // Same order as in setValue: cleaning after setText keeps the echoed document events from
        // leaving the editor dirty.
        support.cleanState();
    }

}
