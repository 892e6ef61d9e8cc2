/*
 * Edits one AttributeNode as a label plus a single-line text field. setValue puts the node's text
 * in the field and keeps a copy of its children. getValue builds a node from the trimmed text with
 * those children, or returns null when the text is blank. Every document edit calls mayChangeDirty
 * and notifies the registered ActionListeners. The key is fixed either by setAttributeKey or by
 * the first non-null node loaded, and later nodes must carry that same key.
 */
package pl.edu.sybeto.yadda.desklight.ui.basic.attributes;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import pl.edu.sybeto.model.bwmeta.desklight.AttributeNode;
import pl.edu.sybeto.yadda.desklight.ui.basic.AbstractDirtyAwarePanel;

public class SimpleAttributeEditor extends AbstractDirtyAwarePanel {

    /** Creates new form SimpleAttributeEditor */
    public SimpleAttributeEditor() {
        initComponents();

        // All three document callbacks react the same way. The setText call inside setValue also
        // passes through here, so loading a value notifies listeners too.
        valueField.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                mayChangeDirty();
                // The event source is the anonymous DocumentListener rather than the panel, with
                // id 0 and a null command.
                fireActionListenerActionPerformed(new ActionEvent(this, 0, null));
            }

            public void removeUpdate(DocumentEvent e) {
                mayChangeDirty();
                fireActionListenerActionPerformed(new ActionEvent(this, 0, null));
            }

            public void changedUpdate(DocumentEvent e) {
                mayChangeDirty();
                fireActionListenerActionPerformed(new ActionEvent(this, 0, null));
            }
        });
    }

    public String getAttributeKey() {
        return attributeKey;
    }

    public void setAttributeKey(String attributeKey) {
        this.attributeKey = attributeKey;
    }

    public void setAttributeText(String attributeText) {
        nameLabel.setText(attributeText);
    }

    public AttributeNode getValue() {
        // Trimming means text made only of whitespace yields null, and surrounding spaces never
        // reach the node.
        String v = valueField.getText().trim();
        AttributeNode res = null;
        if (v.length() > 0) {
            res = new AttributeNode(attributeKey, v);
            if (children != null) {
                // The children are copied, so changing the returned node's child list leaves the
                // editor's list untouched.
                res.setChildren(new ArrayList<AttributeNode>(children));
            }
        }
        return res;
    }

    public void setValue(AttributeNode value) {
        ignoreActions = true;
        String t = "";
        if (value != null) {
            // While no key is set, the first non-null node defines which attribute this editor
            // handles.
            if (attributeKey == null) {
                // init key
                setAttributeKey(value.getKey());
            } else {
                if (!attributeKey.equals(value.getKey())) {
                    // A node with a different key is rejected before the text or children change.
                    throw new IllegalArgumentException(
                            "Unexpected attribute set in editor. This is editor for attrinute: " + getAttributeKey());
                }
            }
            if (value.getValue() != null)
                t = value.getValue();
            // The children are copied so the editor keeps its own list, independent of the node
            // passed in.
            children = new ArrayList<AttributeNode>(value.getChildren());
        } else {
            // A null value clears the text and drops the children, so getValue returns null until
            // the user types.
            children = null;
        }
        valueField.setText(t);
        ignoreActions = false;
    }

    /**
     * Label and field each start at 182 pixels wide and may grow without limit. The vertical group
     * aligns them on their baseline.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        nameLabel = new JLabel();
        valueField = new JTextField();

        nameLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        nameLabel.setText("<name text>");

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING)
                .add(
                        layout.createSequentialGroup().add(nameLabel, GroupLayout.DEFAULT_SIZE, 182, Short.MAX_VALUE)
                                .addPreferredGap(LayoutStyle.RELATED).add(valueField, GroupLayout.DEFAULT_SIZE, 182,
                                        Short.MAX_VALUE)));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING)
                .add(
                        layout.createParallelGroup(GroupLayout.BASELINE).add(nameLabel).add(valueField,
                                GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));
    }//GEN-END:initComponents

    private JLabel nameLabel;

    private JTextField valueField;

    private String attributeKey = null;

    private boolean ignoreActions = false;
    
    List<AttributeNode> children = null;
    
    /**
     * The list is created lazily on the first registration and is transient, so listeners are not
     * serialised.
     */
    private transient java.util.ArrayList actionListenerList;

    /** Registers ActionListener to receive events. */
    public synchronized void addActionListener(ActionListener listener) {
        if (actionListenerList == null) {
            actionListenerList = new java.util.ArrayList();
        }
        actionListenerList.add(listener);
    }

    /** Removes ActionListener from the list of listeners. */
    public synchronized void removeActionListener(ActionListener listener) {
        if (actionListenerList != null) {
            actionListenerList.remove(listener);
        }
    }

    /** Notifies all registered listeners about the event. 
     *  
     *  @param event ActionEvent object describing the event source 
     *         and the property that has changed.
     */
    private void fireActionListenerActionPerformed(ActionEvent event) {
        java.util.ArrayList list;
        synchronized (this) {
            if (actionListenerList == null) {
                return;
            }
            // Listeners are called on a snapshot taken under the lock, so a listener may add or
            // remove listeners during dispatch without a ConcurrentModificationException.
            list = (java.util.ArrayList) actionListenerList.clone();
        }
        for (int i = 0; i < list.size(); i++) {
            ((ActionListener) list.get(i)).actionPerformed(event);
        }
    }

}
