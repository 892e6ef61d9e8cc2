package pl.edu.sybeto.yadda.desklight.ui.basic.contributor;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Shows a contributor record in a list by its name, with its id as the tool tip.
 */
public class ContributorRecordListCellRenderer extends DefaultListCellRenderer {

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        // The superclass sets the selection colours and focus border.
        super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        if (value instanceof ContributorRecord) {
            ContributorRecord record = (ContributorRecord) value;
            // toString, so a record without a name shows its id.
            setText(record.toString());
            setToolTipText(record.getExtId());
        }
        return this;
    }
}
