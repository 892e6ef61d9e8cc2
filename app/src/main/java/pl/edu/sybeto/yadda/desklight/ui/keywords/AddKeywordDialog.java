/*
 * Shows a keyword in an editable field, with the similar words that a SpellcheckKeywordsSupport
 * finds for it in a list. The caller sets the context and the language first, then calls
 * setKeyword, shows the dialog, and afterwards reads isApproved and getKeyword. Selecting a word
 * in the list copies it into the field. The returned keyword is therefore either the typed text or
 * the picked word, trimmed.
 */
package pl.edu.sybeto.yadda.desklight.ui.keywords;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import pl.edu.sybeto.yadda.desklight.ui.context.ComponentContext;

/**
 * Asks whether to add a new keyword to the dictionary, showing the dictionary's similar words:
 * choosing one of them, or editing the field, changes the keyword to add.
 */
public class AddKeywordDialog extends JDialog {

    /**
     * Keeps the context and language between calls; setKeyword's dictionary lookup uses them, so
     * they are set before it.
     */
    private final SpellcheckKeywordsSupport support = new SpellcheckKeywordsSupport();
    private final JTextField keywordField = new JTextField(30);
    private final JList similarList = new JList();
    private boolean approved = false;

    public AddKeywordDialog(Frame parent, boolean modal) {
        super(parent, "Add keyword", modal);
        similarList.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                // A selection change that leaves nothing selected gives a null value, and in that
                // case the field keeps its text.
                if (similarList.getSelectedValue() != null) {
                    keywordField.setText((String) similarList.getSelectedValue());
                }
            }
        });
        JButton add = new JButton("Add");
        add.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                approved = true;
                setVisible(false);
            }
        });
        JButton cancel = new JButton("Cancel");
        cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Cancel leaves approved unchanged, which is false after setKeyword has reset it.
                setVisible(false);
            }
        });
        JPanel top = new JPanel(new BorderLayout());
        top.add(keywordField, BorderLayout.CENTER);
        top.add(new JLabel("Similar words in the dictionary:"), BorderLayout.SOUTH);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(add);
        buttons.add(cancel);
        getContentPane().add(top, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(similarList), BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(parent);
    }

    public void setComponentContext(ComponentContext componentContext) {
        support.setComponentContext(componentContext);
    }

    public void setLanguage(String language) {
        support.setLanguage(language);
    }

    /** Shows the keyword and the dictionary words similar to it. */
    public void setKeyword(String keyword) {
        keywordField.setText(keyword);
        // The NoInit setter only stores the word and clears the previous results.
        // checkSimilarWords does the query, so both calls are needed, in this order.
        support.setQueryWordNoInit(keyword);
        support.checkSimilarWords();
        // After a check that ends normally, the array is never null, even when the service call
        // failed. In that case it is empty and the list shows nothing.
        similarList.setListData(support.getSimilarWords());
        // Reset on every new keyword, so an Add from an earlier use of the same dialog does not
        // carry over.
        approved = false;
    }

    public String getKeyword() {
        // Trimmed, so a field holding "  word " gives "word".
        return keywordField.getText().trim();
    }

    public boolean isApproved() {
        return approved;
    }
}
