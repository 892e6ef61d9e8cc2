/*
 * Draws a content as its type, then ": " and its first file's name, or the address when the name
 * is null; the address is also the tool tip.
 */
package pl.edu.sybeto.yadda.desklight.ui.basic.content;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import pl.edu.sybeto.model.bwmeta.desklight.Content;
import pl.edu.sybeto.model.bwmeta.desklight.ContentFile;

/**
 * Shows a content in a list by its type and the name of its first file.
 */
public class ContentListCellRenderer extends DefaultListCellRenderer {

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        // The super call sets the selection colours and focus border; the text is then replaced
        // below for contents.
        super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        if (value instanceof Content) {
            Content c = (Content) value;
            // String.valueOf makes a null type show as "null" instead of failing.
            StringBuilder sb = new StringBuilder(String.valueOf(c.getType()));
            if (c.getLocations() != null && !c.getLocations().isEmpty()) {
                ContentFile f = c.getLocations().get(0);
                // For example, type "full-text" with a file named "a.pdf" shows "full-text:
                // a.pdf".
                sb.append(": ").append(f.getName() != null ? f.getName() : f.getAddress());
                setToolTipText(f.getAddress());
            }
            setText(sb.toString());
        }
        // Values that are not Content keep the text the super call set from toString.
        return this;
    }
}
