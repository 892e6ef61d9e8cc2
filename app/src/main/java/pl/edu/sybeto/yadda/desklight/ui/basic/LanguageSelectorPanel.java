/*
 * Offers the BWMETA language codes in a combo box: "" first, then every YLanguage code except
 * Undetermined. The renderer shows each code with its language name. The combo's action listener
 * is the one place that stores the language, fires the property change and notifies this panel's
 * own action listeners. setLanguage reaches them only by changing the combo selection.
 */
package pl.edu.sybeto.yadda.desklight.ui.basic;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

import pl.edu.sybeto.model.bwmeta.y.YLanguage;
import pl.edu.sybeto.yadda.desklight.ui.context.ComponentContextAwarePanel;

/**
 * Selects a language by its BWMETA code ("" for none). A selection fires the action listeners and
 * the "language" property change.
 */
public class LanguageSelectorPanel extends ComponentContextAwarePanel {

    /**
     * The items are plain code strings. The renderer maps them to names for display only.
     */
    private final JComboBox combo = new JComboBox();
    /**
     * This matches the empty first item, which the combo selects when it is added.
     */
    private String language = "";

    public LanguageSelectorPanel() {
        setLayout(new BorderLayout());
        combo.addItem("");
        for (YLanguage l : YLanguage.values()) {
            if (l != YLanguage.Undetermined) {
                combo.addItem(l.getCode());
            }
        }
        combo.setRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected, boolean focus) {
                // When byCode gives null (for example for "" or a code added by setLanguage), the
                // bare code is shown.
                YLanguage l = YLanguage.byCode((String) value);
                return super.getListCellRendererComponent(list, l == null ? value : value + " - " + l.getName(), index, selected, focus);
            }
        });
        combo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The old value is captured first so the property change carries both values.
                // firePropertyChange sends nothing when they are equal, but the action listeners
                // below still run.
                String old = language;
                language = (String) combo.getSelectedItem();
                firePropertyChange("language", old, language);
                for (ActionListener l : listenerList.getListeners(ActionListener.class)) {
                    // Each listener gets an event whose source is this panel, not the inner combo.
                    l.actionPerformed(new ActionEvent(LanguageSelectorPanel.this, ActionEvent.ACTION_PERFORMED, "language"));
                }
            }
        });
        add(combo, BorderLayout.CENTER);
    }

    public String getLanguage() {
        return language;
    }

    /** Selects the language; a code not on the list is added to it. */
    public void setLanguage(String language) {
        // Null is stored as "", the "none" item.
        String code = language == null ? "" : language;
        // A code missing from the list is added first, so setSelectedItem can select it and
        // getLanguage can then return it.
        if (((DefaultComboBoxModel) combo.getModel()).getIndexOf(code) < 0) {
            combo.addItem(code);
        }
        combo.setSelectedItem(code);
    }

    public void addActionListener(ActionListener listener) {
        listenerList.add(ActionListener.class, listener);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Disabling a panel does not disable its children, so the combo is switched explicitly.
        combo.setEnabled(enabled);
    }
}
