package pl.edu.sybeto.yadda.desklight.ui.layout;

import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Lays out form rows in a panel: the labels in a right-aligned column on the left, the
 * components stretched in a column on the right. A border provider, when set, gives the
 * components their borders.
 */
public class SideLabeledLayoutCreator {

    private ComponentBorderProvider componentBorderProvider;

    /** @param provider the provider of the components' borders, or null for none */
    public void setComponentBorderProvider(ComponentBorderProvider provider) {
        componentBorderProvider = provider;
    }

    /** Replaces the content of the panel with the rows. */
    public void doLayout(List<LayoutEntry> entries, JPanel panel) {
        // Clearing first makes a repeated call replace the rows instead of adding to them.
        panel.removeAll();
        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);
        layout.setAutoCreateGaps(true);
        GroupLayout.ParallelGroup labels = layout.createParallelGroup(GroupLayout.Alignment.TRAILING);
        GroupLayout.ParallelGroup components = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
        GroupLayout.SequentialGroup rows = layout.createSequentialGroup();
        for (LayoutEntry e : entries) {
            // The provider is asked twice per entry, so it should give the same border both times.
            // A null keeps the component's own border.
            if (componentBorderProvider != null && componentBorderProvider.getBorder(e) != null) {
                e.getComponent().setBorder(componentBorderProvider.getBorder(e));
            }
            JLabel label = new JLabel(e.getTextValue(), SwingConstants.TRAILING);
            label.setLabelFor(e.getComponent());
            labels.addComponent(label);
            // Minimum 0 and maximum Short.MAX_VALUE let the component column shrink and stretch
            // with the panel width.
            components.addComponent(e.getComponent(), 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE);
            // Vertically each row keeps the component at its preferred height, and the label
            // shares its baseline.
            rows.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(label)
                    .addComponent(e.getComponent(), GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                            GroupLayout.PREFERRED_SIZE));
        }
        layout.setHorizontalGroup(layout.createSequentialGroup().addGroup(labels).addGroup(components));
        layout.setVerticalGroup(rows);
    }
}
