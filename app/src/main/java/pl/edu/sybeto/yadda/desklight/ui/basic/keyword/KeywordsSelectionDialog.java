/*
 * Dialog for choosing words from the keyword dictionary of one language. The caller sets the
 * component context and the language, may preload chosen words with setWords, and shows the
 * dialog; once it is hidden, the caller reads isCancelled and getWords. Pressing Enter in the
 * filter field queries the dictionary through the keyword facade and fills the left list. The >>
 * button copies the highlighted dictionary words into the selected-words model on the right, and
 * << drops highlighted words from it. OK and Cancel both just hide the dialog; OK first clears the
 * cancelled flag.
 */
package pl.edu.sybeto.yadda.desklight.ui.basic.keyword;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import pl.edu.sybeto.yadda.desklight.services.keyword.KeywordsUtils;
import pl.edu.sybeto.yadda.desklight.ui.context.ComponentContext;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.keyword.IKeywordDictionaryMeta;
import pl.edu.sybeto.yadda.service2.keyword.Keyword;
import pl.edu.sybeto.yadda.service2.keyword.filter.WildcardKeywordFilter;

/**
 * Picks keywords from the dictionary of a language: the words starting with the filter text are
 * listed, and the chosen ones are added to or removed from the selected words.
 */
public class KeywordsSelectionDialog extends JDialog {

    private ComponentContext componentContext;
    private String language;
    /**
     * Starts as true, so hiding the dialog without OK counts as a cancel. Only reset sets it back
     * to true, so after one OK it stays false for a later showing until reset is called.
     */
    private boolean cancelled = true;
    private final JTextField filterField = new JTextField(20);
    private final JList availableList = new JList();
    /**
     * Holds the chosen words in the order they were added. Every element is a String, because both
     * setWords and the >> handler add only Strings, which lets getWords cast them back.
     */
    private final DefaultListModel selected = new DefaultListModel();

    public KeywordsSelectionDialog(Frame parent, boolean modal) {
        super(parent, "Keyword dictionary", modal);
        final JList selectedList = new JList(selected);
        // A JTextField fires its action on Enter, so the dictionary is queried only then and not
        // on each keystroke.
        filterField.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                updateAvailableList();
            }
        });
        JButton add = new JButton(">>");
        add.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                for (Object w : availableList.getSelectedValues()) {
                    // Skips words that are already chosen, so pressing >> twice on the same word
                    // keeps a single copy.
                    if (!selected.contains(w)) {
                        selected.addElement(w);
                    }
                }
            }
        });
        JButton remove = new JButton("<<");
        remove.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                for (Object w : selectedList.getSelectedValues()) {
                    selected.removeElement(w);
                }
            }
        });
        JButton ok = new JButton("OK");
        ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Set before hiding. For a modal dialog, setVisible(false) lets the caller's
                // blocked setVisible(true) return, and the caller then reads this flag.
                cancelled = false;
                setVisible(false);
            }
        });
        JButton cancel = new JButton("Cancel");
        cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setVisible(false);
            }
        });
        JPanel lists = new JPanel(new GridLayout(1, 2));
        JPanel left = new JPanel(new BorderLayout());
        left.add(filterField, BorderLayout.NORTH);
        left.add(new JScrollPane(availableList), BorderLayout.CENTER);
        JPanel moves = new JPanel(new GridLayout(2, 1));
        moves.add(add);
        moves.add(remove);
        left.add(moves, BorderLayout.EAST);
        lists.add(left);
        lists.add(new JScrollPane(selectedList));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);
        getContentPane().add(lists, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(parent);
    }

    public void setComponentContext(ComponentContext componentContext) {
        this.componentContext = componentContext;
    }

    /** Clears the filter, the lists and the result. */
    public void reset() {
        // Returns a reused dialog to its starting state. The available list is emptied, not
        // requeried, until the next Enter in the filter field.
        cancelled = true;
        filterField.setText("");
        availableList.setListData(new Object[0]);
        selected.clear();
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * Replaces the current selection rather than merging with it. The words list must not be null.
     */
    public void setWords(List<String> words) {
        selected.clear();
        for (String w : words) {
            selected.addElement(w);
        }
    }

    /** Lists the dictionary words starting with the filter text. */
    public void updateAvailableList() {
        List<String> words = new ArrayList<String>();
        try {
            // Needs setComponentContext first, since both the dictionary lookup and the error
            // report go through the context. When no dictionary is found for the language, the
            // available list ends up empty.
            IKeywordDictionaryMeta dict = KeywordsUtils.getDictionary(componentContext, language);
            if (dict != null) {
                // The pattern is the trimmed filter text with every * and ? removed, plus a
                // trailing *. For example, " ab?c " becomes "abc*" and an empty field becomes "*".
                // Only the keywords of the returned page are listed.
                for (Keyword k : componentContext.getServiceContext().getKeywordFacade().listKeywords(dict.getId(),
                        new WildcardKeywordFilter(filterField.getText().trim().replaceAll("[*?]", "") + "*", false)).getPage()) {
                    words.add(k.getValue());
                }
            }
        } catch (ServiceException e) {
            // A failed lookup is reported, not thrown. Execution then goes on to replace the
            // available list with whatever words were gathered before the failure.
            componentContext.getProgramContext().getErrorManager().noteError("Failed to list the keyword dictionary", e);
        }
        availableList.setListData(words.toArray());
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * Builds a new list each call, so the caller can change it without affecting the dialog's
     * model.
     */
    public List<String> getWords() {
        List<String> res = new ArrayList<String>();
        for (Object w : Collections.list(selected.elements())) {
            res.add((String) w);
        }
        return res;
    }
}
