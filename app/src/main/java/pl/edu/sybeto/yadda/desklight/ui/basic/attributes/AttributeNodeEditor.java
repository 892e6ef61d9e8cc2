package pl.edu.sybeto.yadda.desklight.ui.basic.attributes;

import java.awt.event.ActionListener;

import pl.edu.sybeto.model.bwmeta.desklight.AttributeNode;
import pl.edu.sybeto.yadda.desklight.ui.DirtyAware;

/**
 * Edits the value of one attribute (of a fixed key); fires an action event when it changes.
 */
public interface AttributeNodeEditor extends DirtyAware {

    /**
     * A null attribute clears the value.
     */
    void setValue(AttributeNode value);

    /** @return the attribute as edited, or null when its value is empty */
    AttributeNode getValue();

    /**
     * The key given to attributes built by getValue.
     */
    void setAttributeKey(String key);

    String getAttributeKey();

    String getAttributeValue();

    void setAttributeValue(String value);

    void cleanState();

    void makeDirtyState();

    void addActionListener(ActionListener l);

    void removeActionListener(ActionListener l);
}
