package pl.edu.sybeto.yadda.desklight.ui.basic.attributes;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import pl.edu.sybeto.model.bwmeta.desklight.AttributeNode;
import pl.edu.sybeto.yadda.desklight.ui.DirtyChangeListener;
import pl.edu.sybeto.yadda.desklight.ui.basic.DirtySupport;

/**
 * The state of an attribute editor: the key, the edited value text, the children of the loaded
 * attribute, the dirty state and the action listeners, which are told of every value change.
 */
public class AttributeNodeEditorSupport {

    private final AttributeNodeEditor source;
    private final DirtySupport dirtySupport;
    /**
     * Copy-on-write, so a listener may add or remove listeners while it is being told of a change.
     */
    private final List<ActionListener> actionListeners = new CopyOnWriteArrayList<ActionListener>();
    private String attributeKey;
    private String attributeValue = "";
    private List<AttributeNode> children = new ArrayList<AttributeNode>();

    public AttributeNodeEditorSupport(AttributeNodeEditor source) {
        this.source = source;
        this.dirtySupport = new DirtySupport(source);
    }

    /** Loads the attribute; a null one clears the value and children. */
    public void setValue(AttributeNode value) {
        if (value == null) {
            children = new ArrayList<AttributeNode>();
            // Clearing also goes through setAttributeValue, so the dirty state and the listeners
            // follow it.
            setAttributeValue("");
        } else {
            // A key set before loading wins; otherwise the first loaded attribute's key is kept
            // for later loads.
            if (attributeKey == null) {
                attributeKey = value.getKey();
            }
            // A new list holding the same child nodes, so adding or removing children here leaves
            // the loaded node's list unchanged.
            children = new ArrayList<AttributeNode>(value.getChildren());
            setAttributeValue(value.getValue() == null ? "" : value.getValue());
        }
    }

    /** @return the attribute with the trimmed value and the loaded children, or null for an empty value */
    public AttributeNode getValue() {
        // Blank values count as empty: "  " gives null.
        String v = attributeValue == null ? "" : attributeValue.trim();
        if (v.length() == 0) {
            return null;
        }
        AttributeNode res = new AttributeNode(attributeKey, v);
        // A fresh list each call, holding the same child nodes.
        res.setChildren(new ArrayList<AttributeNode>(children));
        return res;
    }

    public String getAttributeKey() {
        return attributeKey;
    }

    public void setAttributeKey(String attributeKey) {
        this.attributeKey = attributeKey;
    }

    public String getAttributeValue() {
        return attributeValue;
    }

    /** Takes the value text and tells the listeners; the dirty state follows it. */
    public void setAttributeValue(String value) {
        attributeValue = value;
        // The dirty state is updated before any action listener runs.
        dirtySupport.valueChanged(attributeValue);
        // The command is null; listeners get only the source editor.
        ActionEvent e = new ActionEvent(source, ActionEvent.ACTION_PERFORMED, null);
        for (ActionListener l : actionListeners) {
            l.actionPerformed(e);
        }
    }

    public boolean isDirty() {
        return dirtySupport.isDirty(attributeValue);
    }

    public void cleanState() {
        dirtySupport.cleanState(attributeValue);
    }

    public void makeDirtyState() {
        dirtySupport.makeDirtyState(attributeValue);
    }

    public void addDirtyChangeListener(DirtyChangeListener l) {
        dirtySupport.addDirtyChangeListener(l);
    }

    public void removeDirtyChangeListener(DirtyChangeListener l) {
        dirtySupport.removeDirtyChangeListener(l);
    }

    public void addActionListener(ActionListener l) {
        actionListeners.add(l);
    }

    public void removeActionListener(ActionListener l) {
        actionListeners.remove(l);
    }
}
