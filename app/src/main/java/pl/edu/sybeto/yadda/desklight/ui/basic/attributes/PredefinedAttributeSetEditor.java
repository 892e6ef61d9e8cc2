/*
 * Edits a list of AttributeNode through a fixed set of labelled string fields managed by the
 * superclass. setAttributeKeys builds one field description per key. setAttributes spreads
 * incoming nodes into those fields by key and keeps nodes with unknown keys aside in `other`.
 * getAttributes rebuilds a sorted array from `other` plus every non-empty field. afterValueChange
 * reports each change as an "objectValue" property change carrying the previous and the new list.
 */
package pl.edu.sybeto.yadda.desklight.ui.basic.attributes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import pl.edu.sybeto.model.bwmeta.desklight.AttributeNode;
import pl.edu.sybeto.yadda.desklight.text.AttributeNameMap;
import pl.edu.sybeto.yadda.desklight.ui.basic.AbstractDirtyAwareStringSetEditor;
import pl.edu.sybeto.yadda.desklight.ui.basic.StringPairEditor;
import pl.edu.sybeto.yadda.desklight.ui.data.ObjectEditor;

/**
 * Editor of data fields with predefined labels. It uses functionality of class
 * {@link StringPairEditor} to show and handle the list of components.
 * 
 */
public class PredefinedAttributeSetEditor extends AbstractDirtyAwareStringSetEditor implements ObjectEditor<List<AttributeNode>> {

    /**
     * Attributes not recognised by editor
     */
    List<AttributeNode> other = null;

    /**
     * Gets list of attributes from UIs. Elements are sorted according to
     * their natural order.
     * @see AttributeNode#compareTo(Object)
     */
    public List<AttributeNode> getValue() {
        // Arrays.asList wraps the freshly built array, so the returned list is fixed-size and add
        // or remove throws UnsupportedOperationException.
        return Arrays.asList(getAttributes());
    }

    public List<AttributeNode> getObjectValue() {
        return getValue();
    }

    public void setAttributeKeys(List<String> attrs) {
        // The current value is read only when fields already exist and is written back after
        // setFields. Nodes whose keys are still present return to fields, and the rest move into
        // `other`.
        List<AttributeNode> ov = null;
        if (getFields() != null) {
            ov = getObjectValue();
        }
        List<StringPairEditor.EditorFieldDescription> fds = new ArrayList<StringPairEditor.EditorFieldDescription>();
        for (String att : attrs) {
            fds.add(new StringPairEditor.EditorFieldDescription(att, AttributeNameMap.getAttributeName(att), AttributeNameMap
                    .isAttributeObsolete(att), AttributeNameMap.getAttributeValues(att)));
        }
        setFields(fds);
        if (ov != null) {
            setObjectValue(ov);
        }

    }

    @Override
    protected Object getValueForDirty() {
        // Dirty tracking compares the sorted attribute list, not the raw field strings.
        return getObjectValue();
    }

    /**
     * Return table of attributes read from UI. Whole table is newly created.
     */
    public AttributeNode[] getAttributes() {
        List<AttributeNode> res = new ArrayList<AttributeNode>();
        // Unrecognised nodes are kept in the result, and the sort below places them among the
        // field nodes.
        if (other != null)
            res.addAll(other);

        Map<String, String> valMap = getRawSetValueAsMap();
        for (String key : valMap.keySet()) {
            String v = valMap.get(key);
            // A null or empty field yields no node, so clearing a field drops that attribute from
            // the result.
            if (null != v && v.length() > 0)
                res.add(new AttributeNode(key, v));
        }
        Collections.sort(res);
        return res.toArray(new AttributeNode[res.size()]);
    }

    /**
     * Set fields according to input.
     */
    public void setAttributes(AttributeNode[] nodes) {
        other = new ArrayList<AttributeNode>();
        // Field ids and the value array line up by index, as setRawSetValue expects.
        List<String> ids = Arrays.asList(getAllIds());
        String vals[] = new String[ids.size()];
        // Ids with no matching node get "", which clears any value left from before.
        Arrays.fill(vals, "");
        for (AttributeNode node : nodes) {
            // Example: ids [a, b] with nodes (a,1) and (x,2) give vals ["1", ""] and other
            // [(x,2)]. With two nodes of the same key, the later one overwrites the slot.
            if (ids.contains(node.getKey()))
                vals[ids.indexOf(node.getKey())] = node.getValue();
            else
                other.add(node);
        }
        setRawSetValue(Arrays.asList(vals));
        // The value just loaded becomes the clean baseline for dirty checks.
        cleanState();
    }

    public void setAttributes(List<AttributeNode> nodes) {
        // A null list is treated as empty: every field is cleared and `other` is emptied.
        if (nodes == null) {
            setAttributes(new AttributeNode[0]);
        } else {
            setAttributes((nodes).toArray(new AttributeNode[nodes.size()]));
        }
    }

    public void setObjectValue(List<AttributeNode> o) {
        setAttributes(o);
    }

    /**
     * Holds the list sent as the new value in the last event, so the next event can report it as
     * the old value. It is null before the first change.
     */
    List<AttributeNode> oldObjectValue = null;

    @Override
    protected void afterValueChange() {
        super.afterValueChange();
        List<AttributeNode> nv = getObjectValue();
        firePropertyChange("objectValue", oldObjectValue, nv);
        oldObjectValue = nv;
    }

}
