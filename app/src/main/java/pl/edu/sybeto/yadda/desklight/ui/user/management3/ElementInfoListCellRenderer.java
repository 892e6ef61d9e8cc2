package pl.edu.sybeto.yadda.desklight.ui.user.management3;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import pl.edu.sybeto.yadda.client.hierarchy.ElementInfo;

/**
 * Shows an element info in a list by its name, with its id as the tool tip.
 */
public class ElementInfoListCellRenderer extends DefaultListCellRenderer {

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        // The default renderer sets colours, border and text. Values that are not element infos
        // keep that text.
        super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        if (value instanceof ElementInfo) {
            ElementInfo info = (ElementInfo) value;
            // A journal without a name is shown by its id.
            setText(info.getName() != null ? info.getName() : info.getExtId());
            setToolTipText(info.getExtId());
        }
        return this;
    }
}
