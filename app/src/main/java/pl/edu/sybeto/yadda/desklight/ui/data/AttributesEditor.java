package pl.edu.sybeto.yadda.desklight.ui.data;

import pl.edu.sybeto.model.bwmeta.desklight.AttributeNode;

/**
 * A component that edits the attributes of an object.
 */
public interface AttributesEditor {

    /**
     * Returns the attributes as edited, starting from those given to setAttributes.
     */
    AttributeNode[] getAttributes();

    void setAttributes(AttributeNode[] attributes);
}
