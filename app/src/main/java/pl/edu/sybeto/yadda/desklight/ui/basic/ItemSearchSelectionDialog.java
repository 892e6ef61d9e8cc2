/*
 * Lets the user search objects of the set types by part of their name and pick one. Each search
 * asks the type browse service for every set type, starting at 0 with no extra fields, and matches
 * names against the query here on the client. The Search button and Enter in the query field both
 * run the search. OK and Cancel set the approved flag and hide the dialog; the list and its
 * selection stay, so getSelectedId can read them afterwards. The search takes its services from
 * the component context, so a context must be set before the first search.
 */
package pl.edu.sybeto.yadda.desklight.ui.basic;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

import pl.edu.sybeto.yadda.client.hierarchy.ElementInfoFieldData;
import pl.edu.sybeto.yadda.client.hierarchy.ObjectInfo;
import pl.edu.sybeto.yadda.client.hierarchy.TypeBrowseService;
import pl.edu.sybeto.yadda.desklight.ui.context.ComponentContextAwareDialog;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.paging.PagingServiceUtilities;

/**
 * Modal dialog that finds repository objects of the possible types (e.g. "PERSON") whose names
 * contain the typed text and lets the user pick one. After it closes, {@link #isApproved()} tells
 * whether the user confirmed and {@link #getSelectedId()} gives the picked id (null for none).
 */
public class ItemSearchSelectionDialog extends ComponentContextAwareDialog {

    private static final long serialVersionUID = 1L;

    /**
     * Starts as an empty array, so a search made before setPossibleTypes lists nothing.
     */
    private String[] possibleTypes = new String[0];
    /**
     * Only the OK and Cancel buttons change this flag.
     */
    private boolean approved = false;
    private final JTextField queryField = new JTextField(30);
    /**
     * Holds Item wrappers, which getSelectedId casts back to read the id.
     */
    private final DefaultListModel listModel = new DefaultListModel();
    private final JList resultList = new JList(listModel);

    public ItemSearchSelectionDialog(Frame owner, boolean modal) {
        super(owner, modal);
        initComponents();
    }

    private void initComponents() {
        JButton searchButton = new JButton("Search");
        // This listener is shared, so the button and Enter in the text field run the same search.
        ActionListener search = new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                search();
            }
        };
        searchButton.addActionListener(search);
        queryField.addActionListener(search);
        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(new JLabel("Name:"));
        top.add(queryField);
        top.add(searchButton);

        // With single selection, getSelectedValue gives the one picked object.
        resultList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        JButton okButton = new JButton("OK");
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // The flag is set before the dialog hides, so code that runs once setVisible(true)
                // returns already sees it.
                approved = true;
                setVisible(false);
            }
        });
        JButton cancelButton = new JButton("Cancel");
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                approved = false;
                setVisible(false);
            }
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(okButton);
        buttons.add(cancelButton);

        getContentPane().add(top, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(resultList), BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
    }

    /** Lists the objects of the possible types whose names contain the typed text (any case). */
    @SuppressWarnings("unchecked")
    private void search() {
        // Each search starts from an empty list. If a service error stops it partway, the matches
        // added before the error stay listed.
        listModel.clear();
        // The query is trimmed and lowercased: "  Tes " becomes "tes" and matches "Tests". An
        // empty query matches every name, because contains("") is true.
        String text = queryField.getText().trim().toLowerCase(Locale.getDefault());
        TypeBrowseService tbs = getComponentContext().getServiceContext().getTypeBrowseService();
        try {
            for (String type : possibleTypes) {
                for (ObjectInfo info : PagingServiceUtilities.fetchAll(tbs,
                        tbs.browseType(null, ElementInfoFieldData.NO_FIELDS, type, 0))) {
                    // A missing name counts as "", so such an object matches only an empty query.
                    String name = info.getName() == null ? "" : info.getName();
                    if (name.toLowerCase(Locale.getDefault()).contains(text)) {
                        listModel.addElement(new Item(info));
                    }
                }
            }
        } catch (ServiceException e) {
            // The error is shown over the dialog, and the dialog stays open for another try.
            JOptionPane.showMessageDialog(this, "Search failed: " + e.getMessage(), "Search", JOptionPane.ERROR_MESSAGE);
        }
    }

    /** Shows an object by its name, or its id when it has none. */
    private static class Item {
        final ObjectInfo info;

        Item(ObjectInfo info) {
            this.info = info;
        }

        @Override
        public String toString() {
            // For example, name "Tests" and id "x1" show as "Tests (x1)". An object with no name
            // shows only "x1".
            return info.getName() == null ? info.getExtId() : info.getName() + " (" + info.getExtId() + ")";
        }
    }

    public void setPossibleTypes(String[] possibleTypes) {
        // The array is kept, not copied, so later changes to it affect the next search.
        this.possibleTypes = possibleTypes;
    }

    /** Places the dialog over the given component. */
    public void center(Component c) {
        // When c is null, Swing centres the dialog on the screen.
        setLocationRelativeTo(c);
    }

    public boolean isApproved() {
        return approved;
    }

    /** @return the id of the picked object, or null when none is picked */
    public String getSelectedId() {
        // The selection survives hiding, so this works after OK. It is null when nothing is
        // selected.
        Item item = (Item) resultList.getSelectedValue();
        return item == null ? null : item.info.getExtId();
    }
}
