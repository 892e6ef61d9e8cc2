/*
 * Edits one KeywordSet as a language choice plus a text pane that holds one keyword per line, with
 * autocompletion offered in the chosen language. Every edit of the pane goes through noteChange,
 * which copies the text back into the value with blank lines and repeats dropped, marks the editor
 * dirty and schedules colorize. colorize paints a line red when isValidKeyword cannot find it in
 * the keyword facade's dictionary for the selected language. Those answers are cached in
 * keywordCache, and the add button is enabled only when red lines exist and the facade is ready.
 * The add and dictionary buttons put words into the dictionary or the value, then clear the cache
 * so every line is checked again. The facade checks need a component context, and the panel
 * listens for facade events when the facade is present but not yet ready.
 */
package pl.edu.sybeto.yadda.desklight.ui.basic.keyword;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.edu.sybeto.ceon.tools.textcat.LanguageUtils;
import pl.edu.sybeto.model.bwmeta.desklight.KeywordSet;
import pl.edu.sybeto.yadda.desklight.services.keyword.KeywordsUtils;
import pl.edu.sybeto.yadda.desklight.ui.autocompletition.AutocompletionToolkit;
import pl.edu.sybeto.yadda.desklight.ui.basic.AbstractComponentContextAwareItemEditorPanel;
import pl.edu.sybeto.yadda.desklight.ui.basic.LanguageSelectorPanel;
import pl.edu.sybeto.yadda.desklight.ui.context.ComponentContext;
import pl.edu.sybeto.yadda.desklight.ui.keywords.AddKeywordDialog;
import pl.edu.sybeto.yadda.desklight.ui.keywords.SpellcheckKeywordsSupport;
import pl.edu.sybeto.yadda.desklight.ui.task.AbstractTask;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;
import pl.edu.sybeto.yadda.service2.keyword.IKeywordDictionaryMeta;
import pl.edu.sybeto.yadda.service2.keyword.KeywordCollection;
import pl.edu.sybeto.yadda.service2.keyword.event.AbstractStatefulEvent;
import pl.edu.sybeto.yadda.service2.keyword.event.BootstrapEvent;
import pl.edu.sybeto.yadda.service2.keyword.event.IEventListener;
import pl.edu.sybeto.yadda.service2.keyword.event.IGenericEvent;
import pl.edu.sybeto.yadda.service2.keyword.event.ImportEvent;
import pl.edu.sybeto.yadda.service2.keyword.facade.IKeywordFacade;
import pl.edu.sybeto.yadda.service2.keyword.facade.INotifiableKeywordFacade;

public class AutocompletionKeywordsEditorPanel extends AbstractComponentContextAwareItemEditorPanel<KeywordSet> {
    
    /**
     * Bundle for hint texts, dialog messages and task names; initComponents loads the same bundle
     * again into a local variable.
     */
    private final ResourceBundle mainBundle = ResourceBundle.getBundle("pl/edu/sybeto/yadda/desklight/desklight_strings");

    Logger log = LoggerFactory.getLogger(AutocompletionKeywordsEditorPanel.class);

    /**
     * Attributes to highlight unknown keywords.
     */
    SimpleAttributeSet errorAttrs = null;
    
    /**
     * Attributes to leave remaining characters untouched.
     */
    AttributeSet plainAttrs = SimpleAttributeSet.EMPTY;
    
    /**
     * Supplies autocompletion suggestions; setValue and updateValue keep its language in step with
     * the value.
     */
    KeywordsAutocompletionProvider provider = null;
    AutocompletionToolkit toolkit = null;
    /**
     * Line delimiter shared by every StringTokenizer here and by isSeparator. The tokenizers
     * return it as a token of its own, so document offsets stay exact. The toolkit's completion
     * separator is set to the same "\n" separately in the constructor, so the two must change
     * together.
     */
    String separators = "\n";
    
    SpellcheckKeywordsSupport similarKeywordsSupport = null;
    /**
     * Unknown keywords that have spelling suggestions; the add-keywords task fills it, and then
     * each entry gets a dialog of its own.
     */
    List<String> keywordsWithSimilars = null;
    AddKeywordDialog addKeywordWithSimilarsDialog = null;
    
    /**
     * Maps a trimmed line to whether the current language's dictionary holds it. The key carries
     * no language, so the cache is cleared whenever the language, the dictionary or the facade
     * state changes.
     */
    Map<String,Boolean> keywordCache = null;
    
    /**
     * Reacts only when an import or bootstrap of the keyword facade reaches FINISHED. Answers
     * cached before that may be false only because the facade was not ready, so the cache is
     * dropped and the lines are recolored. It is registered in afterContextSet.
     */
    IEventListener keywordFacadeListener = new IEventListener(){
        
        @Override
        public void notify(IGenericEvent event) {
            if( 
                (event.getEventType().equals(IGenericEvent.EventType.IMPORT_EVENT) && ((ImportEvent)event).getState().equals(AbstractStatefulEvent.State.FINISHED))
                ||
                (event.getEventType().equals(IGenericEvent.EventType.BOOTSTRAP_EVENT) && ((BootstrapEvent)event).getState().equals(AbstractStatefulEvent.State.FINISHED))
            ) {
                setBottomLabelText(mainBundle.getString("AutocompletionHintLabelText"));
                keywordCache.clear();
                colorize();
            }
        }
    };
    
    /** Creates new form AutocompletionKeywordsEditorPanel */
    public AutocompletionKeywordsEditorPanel() {
        // Runs first because pane, langSelector and the buttons it creates are used by every later
        // step.
        initComponents();
        keywordCache = new HashMap<String, Boolean>();
        errorAttrs = new SimpleAttributeSet();
        // Red foreground that colorize applies to lines not found in the dictionary.
        errorAttrs.addAttribute(StyleConstants.Foreground, Color.red);
        provider = new KeywordsAutocompletionProvider();
        toolkit = new AutocompletionToolkit();
        toolkit.setProvider(provider);
        toolkit.setCompletionSeparatorRegexp("\n");
        toolkit.install(pane);
        // Added after the toolkit is installed. Insert, remove and attribute changes all end in
        // noteChange, which ignores them while ignoreActions is set. colorize's own attribute
        // changes fire changedUpdate, which is why colorize sets that flag.
        pane.getDocument().addDocumentListener(new DocumentListener(){

            @Override
            public void insertUpdate(DocumentEvent e) {
                noteChange();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                noteChange();
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                noteChange();
            }
        });
        similarKeywordsSupport = new SpellcheckKeywordsSupport();
        
        // Only updates the hint label; the action listener added in initComponents clears the
        // cache.
        langSelector.addPropertyChangeListener("language", new LangSelectorChangeListener());

    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        dictionaryButton = new JButton();
        langSelector = new LanguageSelectorPanel();
        scroll = new JScrollPane();
        pane = new JTextPane();
        jLabel1 = new JLabel();
        addKeywordsButton = new JButton();

        dictionaryButton.setIcon(new ImageIcon(getClass().getResource("/pl/edu/sybeto/yadda/desklight/icon/dictionary.png")));

        ResourceBundle bundle = ResourceBundle.getBundle("pl/edu/sybeto/yadda/desklight/desklight_strings");
        dictionaryButton.setText(bundle.getString("keywordDictionaryButton.text"));
        dictionaryButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                dictionaryButtonActionPerformed(evt);
            }
        });

        langSelector.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(bundle.getString("Language")), BorderFactory.createEmptyBorder(2, 2, 2, 2)));
        langSelector.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                langSelectorActionPerformed(evt);
            }
        });

        scroll.setViewportView(pane);

        // Bottom hint label; later text goes through setBottomLabelText, which shows a warning
        // instead while the facade is not ready.
        jLabel1.setText(mainBundle.getString("AutocompletionHintLabelText"));

        addKeywordsButton.setText(mainBundle.getString("addKeywordsButton.text"));
        addKeywordsButton.setToolTipText(mainBundle.getString("addKeywordsButton.toolTip"));
        addKeywordsButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addKeywordsButtonActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                .add(scroll, GroupLayout.DEFAULT_SIZE, 106, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(layout.createSequentialGroup()
                        .add(addKeywordsButton)
                        .addContainerGap())
                    .add(layout.createParallelGroup(GroupLayout.LEADING)
                        .add(layout.createSequentialGroup()
                            .add(langSelector, GroupLayout.DEFAULT_SIZE, 180, Short.MAX_VALUE)
                            .addContainerGap())
                        .add(dictionaryButton))))
            .add(jLabel1, GroupLayout.DEFAULT_SIZE, 304, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(layout.createSequentialGroup()
                        .add(scroll, GroupLayout.DEFAULT_SIZE, 168, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.RELATED))
                    .add(layout.createSequentialGroup()
                        .add(dictionaryButton)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(addKeywordsButton)
                        .addPreferredGap(LayoutStyle.RELATED, 12, Short.MAX_VALUE)
                        .add(langSelector, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .add(20, 20, 20)))
                .add(jLabel1))
        );
    }// </editor-fold>//GEN-END:initComponents

    private void dictionaryButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_dictionaryButtonActionPerformed
        // getValue first copies the pane and the language into value, so the dialog starts from
        // what is on screen.
        KeywordSet v = getValue();
        // With no language there is no dictionary to browse, so the dialog is not shown.
        if (LanguageUtils.isNotDefined(v.getLanguage())) {
            JOptionPane.showMessageDialog(this, mainBundle.getString("autocompletion.noKeywordslangSelected"),
                    mainBundle.getString("autocompletion.cannotOpenDict"), JOptionPane.WARNING_MESSAGE);
            return;
        }
        // Created on first use and reused afterwards; reset clears its earlier state before each
        // showing.
        if (dialog == null) {
            dialog = new KeywordsSelectionDialog(getComponentContext().getFrame(), true);
            dialog.setComponentContext(getComponentContext());
        }
        dialog.reset();
        dialog.setLanguage(v.getLanguage());
        dialog.setWords(v.getWords());
        dialog.updateAvailableList();
        dialog.setVisible(true);
        if (!dialog.isCancelled()) {
            // Keeps the document events from updateView's setText out of noteChange. noteChange
            // then runs once explicitly to sync the value, mark it dirty and fire the action.
            // colorize inside updateView already sets the flag back to false.
            ignoreActions = true;
            value.setWords(dialog.getWords());
            updateView();
            ignoreActions = false;
            noteChange();
        }
        // Cached answers are dropped whether or not the dialog was cancelled, so the next colorize
        // asks the facade again.
        keywordCache.clear();
    }//GEN-LAST:event_dictionaryButtonActionPerformed

    private void langSelectorActionPerformed(ActionEvent evt) {//GEN-FIRST:event_langSelectorActionPerformed
        // Cached answers belong to the previous language's dictionary, so they are discarded
        // before noteChange recolors against the new one.
        keywordCache.clear();
        noteChange();
    }//GEN-LAST:event_langSelectorActionPerformed

    private void addKeywordsButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_addKeywordsButtonActionPerformed

        log.debug("Add keywords button");
        // Syncs value from the view for the language check. The steps after it read the language
        // from langSelector directly.
        KeywordSet v = getValue();
        if (LanguageUtils.isNotDefined(v.getLanguage())) {
            JOptionPane.showMessageDialog(this, mainBundle.getString("autocompletion.noKeywordslangSelected"),
                    mainBundle.getString("autocompletion.cannotAddKeywords"), JOptionPane.WARNING_MESSAGE);
            return;
        }
        similarKeywordsSupport.setLanguage(langSelector.getLanguage());
        // A fresh list for each click; the task fills it and the dialog loop below reads it.
        keywordsWithSimilars = new ArrayList<String>();
        // search similar words
        AbstractTask checkKeywordsTask = new AbstractTask() {

            {
                setName(mainBundle.getString("autocompletionList.wait"));
                setActivityName(mainBundle.getString("autocompletion.addingKeywords.activityName"));
            }

            @Override
            protected void doJob() {
                String text = pane.getText();
                // returnDelims is true, so each "\n" comes back as a token and isSeparator skips
                // it. Every other token is one line, trimmed before the lookup.
                StringTokenizer tkn = new StringTokenizer(text, separators, true);
                String[] similarWords = null;
                while (tkn.hasMoreTokens()) {
                    String t = tkn.nextToken();
                    String kw = t.trim();
                    // Words without suggestions are added at once; words with suggestions are kept
                    // for the dialogs shown after the task. Example: for the lines "cat" (known),
                    // "dgo" (unknown, with suggestions) and "zyx" (unknown, none found), "zyx" is
                    // added now and ["dgo"] is left for the dialogs.
                    if (!isSeparator(t) && !isValidKeyword(kw)) {
                        // unknown keyword, search similar words
                        log.debug("New keyword: " + kw);
                        similarWords = null;
                        similarKeywordsSupport.setQueryWordNoInit(kw);
                        similarKeywordsSupport.checkSimilarWords();
                        similarWords = similarKeywordsSupport.getSimilarWords();
                        if (similarWords != null && similarWords.length > 0) {
                            // provide similar words
                            log.debug("Similar keywords: " + Arrays.toString(similarKeywordsSupport.getSimilarWords()));
                            keywordsWithSimilars.add(kw);
                        } else {
                            log.debug("No similar keywords.");
                            //simply add
                            addKeywordToDictionary(kw);
                        }


                    }
                }

            }
        };
        // keywordsWithSimilars is read right after this call, so the loop below depends on the
        // task having finished by the time the call returns.
        getComponentContext().getProgramContext().getGlobalTaskExecutor().executeModalProgressTask(checkKeywordsTask);
        log.debug("Keywords with similars: " + keywordsWithSimilars.toString());
        // iterate over keywords with similars
        for (String keyword : keywordsWithSimilars) {
            // A new modal dialog for each keyword, in list order.
            addKeywordWithSimilarsDialog = new AddKeywordDialog(getComponentContext().getFrame(), true);
            addKeywordWithSimilarsDialog.setLanguage(langSelector.getLanguage());
            addKeywordWithSimilarsDialog.setComponentContext(getComponentContext());
            addKeywordWithSimilarsDialog.setKeyword(keyword);
            addKeywordWithSimilarsDialog.setVisible(true);
            if (addKeywordWithSimilarsDialog.isApproved()) {
                String newKeyword = addKeywordWithSimilarsDialog.getKeyword();
                // If the user edited the word, the pane line is rewritten first and the edited
                // word is the one added.
                if (!keyword.equals(newKeyword)) {
                    // keyword changed
                    log.debug("Keyword changed to: {}", newKeyword);
                    replaceKeywordInTextPane(keyword, newKeyword);
                    keyword = newKeyword;
                }
                addKeywordToDictionary(keyword);
            } else {
                // don't add
                log.debug("Don't add");
            }
        }
        // Words just added are still cached as unknown, so the cache is cleared before recoloring;
        // recoloring also refreshes the add button.
        keywordCache.clear();
        colorize();
    }//GEN-LAST:event_addKeywordsButtonActionPerformed

    KeywordSet value = null;
    /**
     * Splits on a newline together with any whitespace around it, so a run of blank lines counts
     * as a single delimiter.
     */
    private static final String splitRegexp = "\\s*\\n\\s*";
    /**
     * Set while the panel itself rewrites the pane or its styling, so the resulting document
     * events do not re-enter noteChange.
     */
    private boolean ignoreActions = false;

    KeywordsSelectionDialog dialog = null;
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton addKeywordsButton;
    private JButton dictionaryButton;
    private JLabel jLabel1;
    private LanguageSelectorPanel langSelector;
    private JTextPane pane;
    private JScrollPane scroll;
    // End of variables declaration//GEN-END:variables

    private void updateView() {
        if (value != null) {
            langSelector.setLanguage(value.getLanguage());

            // Joins the words with "\n" and no trailing newline, e.g. ["cat","dog"] becomes
            // "cat\ndog", the one-keyword-per-line form that updateValue parses.
            StringBuffer b = new StringBuffer();
            Iterator<String> it = value.getWords().iterator();
            while (it.hasNext()) {
                String s = it.next();
                b.append(s);
                if (it.hasNext()) {
                    b.append("\n");
                }
            }
            pane.setText(b.toString());
            colorize();
            setEnabled(true);
        } else {
            // A null value clears the view and disables the editing controls.
            pane.setText("");
            langSelector.setLanguage("");
            log.warn("Attempting to update view, but value is null");
            setEnabled(false);
        }
    }

    @Override
    public void setEnabled(boolean e) {
        super.setEnabled(e);
        // addKeywordsButton is left out here because colorize, through
        // tryToEnableAddKeywordsButton, controls it.
        for (JComponent c : new JComponent[]{langSelector, pane, dictionaryButton}) {
            c.setEnabled(e);
        }
    }

    private void updateValue() {
        if (value != null) {
            value.setLanguage(langSelector.getLanguage());
            String t = pane.getText();
            List<String> wlist = new ArrayList<String>();
            // Example: "cat \n\n dog\ncat" splits into "cat", "dog", "cat". Trimming, dropping
            // empty strings and skipping repeats then leaves ["cat","dog"] in first-seen order.
            String[] words = t.split(splitRegexp);
            for (String w : words) {
                w = w.trim();
                if (w.length() > 0 && !wlist.contains(w)) {
                    wlist.add(w);
                }
            }
            value.setWords(wlist);
            // Keeps autocompletion in the language just read from the selector.
            provider.setLanguage(value.getLanguage());
        }

    }

    @Override
    public KeywordSet getValue() {
        // Each read first copies the pane back into value, so callers see the current text; with a
        // null value nothing is copied and null is returned.
        updateValue();
        return value;
    }

    @Override
    public void setValue(KeywordSet item) {
        value = item;
        // Covers the setText in updateView, so loading a value neither marks the editor dirty nor
        // fires an action; colorize sets the flag back to false itself.
        ignoreActions = true;
        updateView();
        if (value != null) {
            provider.setLanguage(value.getLanguage());
        }
        ignoreActions = false;
    }

    /**
     * Creates new KeywordSet instance, passes it to internal representation and
     * returns as a result.
     */
    @Override
    public KeywordSet createNewItem() {
        KeywordSet ks = new KeywordSet();
        setValue(ks);
        return ks;
    }

    private void noteChange() {
        if (!ignoreActions) {
            updateValue();
            mayChangeDirty();
            mayFireAction();
            // Deferred because Swing does not allow a document to be changed from inside its own
            // listener callback, and colorize changes character attributes.
            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {
                    colorize();
                }
            });
        }
    }

    /**
     * Checks whether indicated string is an autocompletion separator.
     */
    private boolean isSeparator(String s) {
        // Example: "\n" gives true and a line of text gives false.
        return separators.indexOf(s) >= 0;
    }

    /**
     * Replace indicated keyword in text pane, in case when this word was changed,
     * for example it was typo.
     */
    private void replaceKeywordInTextPane(String oldKeyword, String newKeyword) {
        String text = pane.getText();
        StringBuilder result = new StringBuilder(text.length());
        // Tokens are compared untrimmed, so a line is replaced only when it equals oldKeyword
        // exactly, with no spaces around it. Every such line is replaced, and delimiters are
        // copied unchanged.
        StringTokenizer tkn = new StringTokenizer(text, separators, true);
        while (tkn.hasMoreTokens()) {
            String t = tkn.nextToken();
            if (t.equals(oldKeyword)) {
                result.append(newKeyword);
            } else {
                result.append(t);
            }
        }
        // setText fires document events while ignoreActions is false, so noteChange syncs the
        // value and schedules a recolor.
        pane.setText(result.toString());
    }

    /**
     * Mark unknown keywords with red color.
     */
    private void colorize() {
        // The attribute changes below fire changedUpdate, and the flag keeps them out of
        // noteChange. It is set back to false on exit whatever its earlier value was.
        ignoreActions = true;
        boolean newKeywordsPresent = false;
        StyledDocument sd = pane.getStyledDocument();
        String text = pane.getText();
        // pos is the document offset of the current token. Separators come back as tokens, so it
        // advances by every token's untrimmed length; for example "cat\ndgo" styles 0-3, 3-4 and
        // 4-7.
        int pos = 0;
        StringTokenizer tkn = new StringTokenizer(text, separators, true);
        while (tkn.hasMoreTokens()) {
            String t = tkn.nextToken();
            AttributeSet as = null;
            String kw = t.trim();
            if (isSeparator(t)) {
                as = plainAttrs;
            } else {
                if (isValidKeyword(kw)) {
                    as = plainAttrs;
                } else {
                    as = errorAttrs;
                    newKeywordsPresent = true;
                }
            }
            // With replace set to true older attributes are wiped, so a line that has become valid
            // loses its red when the empty plainAttrs is applied.
            sd.setCharacterAttributes(pos, t.length(), as, true);
            pos += t.length();
        }
        tryToEnableAddKeywordsButton(newKeywordsPresent);
        ignoreActions = false;
    }

    /**
     * Try to enable "Add keyword" button when needed - if we have any 
     * unknown keywords in our text pane and keywordsfacade is available
     * and ready.
     * @param newKeywordsPresent true if system detect any unknown keywords
     * in the text pane content
     */
    private void tryToEnableAddKeywordsButton(boolean newKeywordsPresent) {
        // With no ready facade, added words could not be stored, so the button stays off whatever
        // colorize found.
        if (isKeywordFacadePresentAndReady()) {
            addKeywordsButton.setEnabled(newKeywordsPresent);
        } else {
            addKeywordsButton.setEnabled(false);
        }

    }

    /**
     * Decides whether indicated string is an valid keyword 
     * (is present in current dictionary)
     */
    private boolean isValidKeyword(String s) {
        boolean res = false;
        // The cache is consulted before any access to the context or the facade.
        if (keywordCache.containsKey(s)) {
            // cache speeds up unnecessary dbase lookups
            return keywordCache.get(s);
        }
        if (getComponentContext() != null) {
            IKeywordFacade keywordFacade = getComponentContext().getServiceContext().getKeywordFacade();
            if (keywordFacade != null && keywordFacade.isReady()) {
                String collectionId = getComponentContext().getProgramContext().getPreferences().getKeywordsCollectionId();
                try {
                    KeywordCollection keywordCollection = keywordFacade.getCollection(collectionId);
                    // When the configured collection is missing,
                    // KeywordsUtils.getDefaultCollectionId is called and the id is read from the
                    // preferences again for a second lookup.
                    if (keywordCollection == null) {
                        KeywordsUtils.getDefaultCollectionId(getComponentContext());
                        collectionId = getComponentContext().getProgramContext().getPreferences().getKeywordsCollectionId();
                        keywordCollection = keywordFacade.getCollection(collectionId);
                    }
                    IKeywordDictionaryMeta kd = null;
                    if (keywordCollection != null) {
                        kd = keywordCollection.getDictionaryMap().get(langSelector.getLanguage());
                    } else {
                        log.warn("KeywordFacade returned null when asked for collectionId: {}", collectionId);
                    }
                    // With no dictionary for the selected language, no word counts as known.
                    if (kd == null) {
                        // no dictionary for indicated keyword
                        res = false;
                    } else {
                        res = keywordFacade.containsWord(kd.getId(), s, false);
                    }
                } catch (ServiceException ex) {
                    // The failure is reported and res stays false.
                    getComponentContext().getProgramContext().getErrorManager().noteError("Failed to verify keyword in keyword dictionary service", ex);
                }
            } else {
                log.warn("Not found ready instance of keywords dictionary service.");
            }
        } else {
            log.warn("No component context set while veryfying keywords.");
        }
        // Every outcome is cached, including false answers caused by a missing context, a facade
        // that is not ready or a service error; only clearing the cache makes the panel ask again.
        keywordCache.put(s, res);
        return res;
    }

    /**
     * Adds selected keyword to dictionary for current language. In case
     * when any dictionary for this language doesn't exists, it will be created.
     */
    private void addKeywordToDictionary(String keyword) {
        log.debug("Adding keyword: {}", keyword);
        try {
            IKeywordFacade keywordFacade = getComponentContext().getServiceContext().getKeywordFacade();
            String collectionId = getComponentContext().getProgramContext().getPreferences().getKeywordsCollectionId();
            IKeywordDictionaryMeta kdm = keywordFacade.getCollection(collectionId).getDictionaryMap().get(langSelector.getLanguage());
            List<String> newkws = new ArrayList<String>();
            newkws.add(keyword);
            // The first keyword for a language creates that language's dictionary in the
            // configured collection, and the word is then added to it.
            if (kdm == null) {
                log.debug("No dictionary for this lang. Attempting to create new dictionary.");
                String dictId = keywordFacade.createDictionary(langSelector.getLanguage(), collectionId, new String[]{"Auto created"});
                // save new keyword
                keywordFacade.addKeywords(dictId, newkws, true);
            } else {
                keywordFacade.addKeywords(kdm.getId(), newkws, true);
            }
        } catch (ServiceException ex) {
            // Failures are only logged, and the caller is not told.
            log.error(ex.getMessage());
        }
    }

    /**
     * True if there is no value or it holds no keywords.
     */
    @Override
    public boolean isEmpty() {
        boolean res = false;
        KeywordSet v = getValue();
        // getValue syncs from the pane first, so a pane holding only blank lines counts as empty.
        if (v == null || v.getWords().size() == 0) {
            res = true;
        }
        return res;
    }

    @Override
    protected void afterContextSet(ComponentContext old, ComponentContext newContext) {
        super.afterContextSet(old, newContext);
        // The child components get the new context before the facade state is checked.
        langSelector.setComponentContext(newContext);
        provider.setComponentContext(newContext);
        similarKeywordsSupport.setComponentContext(newContext);
        // The listener is detached from the old facade so its events no longer reach this panel.
        if (old != null && old.getServiceContext().getKeywordFacade() != null) {
            old.getServiceContext().getKeywordFacade().removeEventListener(keywordFacadeListener);
        }
        // Wait for the keyword facade if it is not ready yet; a repository without one has nothing to wait for
        if (!isKeywordFacadePresentAndReady() && getComponentContext().getServiceContext().getKeywordFacade() != null) {
            log.debug("KeywordFacade is not ready. Waiting...");
            setBottomLabelText("Keyword facade not ready.");
            getComponentContext().getServiceContext().getKeywordFacade().addEventListener(keywordFacadeListener);
        }
    }

    /**
     * Watches the selector's "language" property only to update the hint, showing a red warning
     * when the language is null or empty.
     */
    class LangSelectorChangeListener implements PropertyChangeListener {

        @Override
        public void propertyChange(PropertyChangeEvent pce) {
            if (pce.getSource() == langSelector) {
                String language = langSelector.getLanguage();
                if (language != null && !language.isEmpty()) {
                    setBottomLabelText(mainBundle.getString("AutocompletionHintLabelText"));
                } else {
                    setBottomLabelText("<html><font color=\"DF0101\">"+mainBundle.getString("AutocompletionHintLabelText.noLanguageSet")+"</font></html>");
                }
            }
        }
    }

    private boolean isKeywordFacadePresentAndReady() {
        // Dereferences getComponentContext() directly, so a component context must already be set.
        INotifiableKeywordFacade keywordFacade = getComponentContext().getServiceContext().getKeywordFacade();
        return keywordFacade != null && keywordFacade.isReady();
    }

    private void setBottomLabelText(String text) {
        // While the facade is absent or not ready, the not-ready warning replaces the requested
        // text, so text passed here shows only once the facade is ready.
        if (isKeywordFacadePresentAndReady()) {
            jLabel1.setText(text);
        } else {
            jLabel1.setText("<html><font color=\"DF0101\">"+mainBundle.getString("KeywordFacadeNotReady")+"</font></html>");
        }
    }
    
}
