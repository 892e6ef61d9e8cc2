package pl.edu.sybeto.yadda.desklight.ui.autocompletition;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

/**
 * Offers completions of the entry being typed in a text component: the entry is the text between
 * the last separator before the caret and the caret. Choosing a completion replaces the entry.
 */
public class AutocompletionToolkit {

    private AutocompletionProvider provider;
    /**
     * By default each line is one entry.
     */
    private Pattern separator = Pattern.compile("\n");
    private JTextComponent text;
    private final JPopupMenu popup = new JPopupMenu();
    private boolean completing = false;

    public void setProvider(AutocompletionProvider provider) {
        this.provider = provider;
    }

    /**
     * The entry starts after the last match before the caret.
     */
    public void setCompletionSeparatorRegexp(String regexp) {
        separator = Pattern.compile(regexp);
    }

    /** Shows the completions in a popup under the caret as the user types. */
    public void install(JTextComponent textComponent) {
        text = textComponent;
        // Keeps the keyboard focus in the text while the popup shows, so typing still reaches the
        // text.
        popup.setFocusable(false);
        text.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                // Inserts made by complete() must not reopen the popup for the completion itself.
                if (!completing) {
                    // Deferred so the document and caret have settled after the insert before the
                    // entry is read.
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            showCompletions();
                        }
                    });
                }
            }

            public void removeUpdate(DocumentEvent e) {
                popup.setVisible(false);
            }

            public void changedUpdate(DocumentEvent e) {
            }
        });
    }

    /** The offset where the entry at the caret starts. */
    private int entryStart() throws BadLocationException {
        Matcher m = separator.matcher(text.getDocument().getText(0, text.getCaretPosition()));
        int start = 0;
        // Keeps the end of the last match. For example, with text "a\nbc" and the caret at 4, the
        // start is 2.
        while (m.find()) {
            start = m.end();
        }
        return start;
    }

    /** The completions of the entry at the caret; none for a blank entry. */
    List<String> getCompletions() throws BadLocationException {
        int start = entryStart();
        String entry = text.getDocument().getText(start, text.getCaretPosition() - start).trim();
        return entry.length() == 0 || provider == null ? Collections.<String>emptyList() : provider.getCompletions(entry);
    }

    /** Replaces the entry at the caret with the completion. */
    void complete(String completion) throws BadLocationException {
        int start = entryStart();
        // The flag stops the insert below from starting a new round of completions. The finally
        // block clears it even when the remove or insert throws.
        completing = true;
        try {
            text.getDocument().remove(start, text.getCaretPosition() - start);
            text.getDocument().insertString(start, completion, null);
        } finally {
            completing = false;
        }
    }

    private void showCompletions() {
        // Hides and empties the popup first, so items for an earlier entry never linger.
        popup.setVisible(false);
        popup.removeAll();
        try {
            for (final String c : getCompletions()) {
                JMenuItem item = new JMenuItem(c);
                item.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        try {
                            complete(c);
                        } catch (BadLocationException ex) {
                            throw new IllegalStateException(ex);
                        }
                    }
                });
                popup.add(item);
            }
            // The popup shows only when there is something to offer and the text is on screen,
            // where the caret has a place.
            if (popup.getComponentCount() > 0 && text.isShowing()) {
                Rectangle r = text.modelToView(text.getCaretPosition());
                // Places the popup just below the caret line.
                popup.show(text, r.x, r.y + r.height);
            }
        } catch (BadLocationException e) {
            // the text changed meanwhile; the next edit asks again
        }
    }
}
