/*
 * Error list dialog. The top pane lists the noted errors, and the bottom pane shows the selected
 * error as long HTML. addError appends an error and selects it, which through the selection
 * listener shows its details. clearErrors empties the list and sends one errorsCleaned event to
 * each registered listener.
 */
package pl.edu.sybeto.yadda.desklight.ui.util;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import pl.edu.sybeto.yadda.desklight.ui.errormanagement.DeskLightError;
import pl.edu.sybeto.yadda.desklight.ui.errormanagement.ErrorManagerEvent;
import pl.edu.sybeto.yadda.desklight.ui.errormanagement.ErrorManagerListener;
import pl.edu.sybeto.yadda.desklight.util.ResourceBundleProvider;

/**
 * Lists the errors noted in the application and shows the details of the selected one. "Clear"
 * empties the list and tells the listeners the errors were cleaned.
 */
public class ErrorsDialog extends JDialog {

    /**
     * Holds DeskLightError objects only, as the selection listener casts each selected value.
     */
    private final DefaultListModel model = new DefaultListModel();
    private final JList list = new JList(model);
    private final JEditorPane details = new JEditorPane("text/html", "");
    /**
     * A copy-on-write list, so a listener can remove itself or others during errorsCleaned without
     * breaking the loop.
     */
    private final List<ErrorManagerListener> listeners = new CopyOnWriteArrayList<ErrorManagerListener>();

    public ErrorsDialog(Frame parent, boolean modal) {
        super(parent, modal);
        setTitle(ResourceBundleProvider.getString("Error.dialog_title"));
        details.setEditable(false);
        list.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                // With no selection, for example after clearing, this is null and the details pane
                // is blanked.
                DeskLightError error = (DeskLightError) list.getSelectedValue();
                details.setText(error == null ? "" : error.asHtmlLong());
            }
        });
        JButton clear = new JButton(ResourceBundleProvider.getString("Clear"));
        clear.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                clearErrors();
            }
        });
        JButton close = new JButton(ResourceBundleProvider.getString("Close"));
        close.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setVisible(false);
            }
        });
        JPanel buttons = new JPanel();
        buttons.add(clear);
        buttons.add(close);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(new JSplitPane(JSplitPane.VERTICAL_SPLIT, new JScrollPane(list), new JScrollPane(details)),
                BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        // Fixed size instead of pack, since the panes take their size from the dialog.
        setSize(600, 400);
    }

    /** Adds the error to the list and selects it. */
    public void addError(DeskLightError error) {
        model.addElement(error);
        // Selecting the newest error makes the listener show its details at once.
        list.setSelectedIndex(model.size() - 1);
    }

    public void clearErrors() {
        model.clear();
        ErrorManagerEvent event = new ErrorManagerEvent(this, null);
        // Each listener gets the same event object.
        for (ErrorManagerListener l : listeners) {
            l.errorsCleaned(event);
        }
    }

    public void addErrorManagerListener(ErrorManagerListener listener) {
        listeners.add(listener);
    }

    public void removeErrorManagerListener(ErrorManagerListener listener) {
        listeners.remove(listener);
    }
}
