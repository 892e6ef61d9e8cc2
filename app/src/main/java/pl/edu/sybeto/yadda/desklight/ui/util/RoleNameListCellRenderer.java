/*
 * List renderer that shows a String value as the long name that ResourceTextHelper gives for it.
 * Any other value is shown as it is.
 */
package pl.edu.sybeto.yadda.desklight.ui.util;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import pl.edu.sybeto.yadda.desklight.text.ResourceTextHelper;

/**
 * Shows contributor role ids (e.g. "author") by their names from the DeskLight texts.
 */
public class RoleNameListCellRenderer extends DefaultListCellRenderer {

    private static final long serialVersionUID = 1L;

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
            boolean cellHasFocus) {
        // Only the shown caption changes. The list keeps the raw value.
        Object caption = value instanceof String ? ResourceTextHelper.getLongName((String) value, false) : value;
        return super.getListCellRendererComponent(list, caption, index, isSelected, cellHasFocus);
    }
}
