/*
 * Builds a browser window: a search panel, a list of the elements under the current navigation
 * node, and one editor tab per opened element, along with the File, Users and Tools menus.
 * Navigation keeps a history list with a cursor; every move ends in show(), which refills the list
 * from the hierarchy or search service and switches back to the Browse tab. The frame passes
 * itself as the component, browse and edit context to its panels and actions, so they call back
 * into it. Editing state is only the selected tab: save, close and the current task all act on
 * whichever editor tab is selected.
 */
package pl.edu.sybeto.yadda.desklight.ui.app;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.WindowConstants;

import pl.edu.sybeto.yadda.client.hierarchy.ElementInfo;
import pl.edu.sybeto.yadda.client.hierarchy.ElementInfoFieldData;
import pl.edu.sybeto.yadda.desklight.DeskLightCore2;
import pl.edu.sybeto.yadda.desklight.exporter.NewPolindexExportTask;
import pl.edu.sybeto.yadda.desklight.model.importer.AbstractDLMImporter;
import pl.edu.sybeto.yadda.desklight.model.importer.DesklightPolindexHigherLevelInfo;
import pl.edu.sybeto.yadda.desklight.model.importer.SpringImporterFactory;
import pl.edu.sybeto.yadda.desklight.model.importer.WrappedDLMDuplicatePreprocessor;
import pl.edu.sybeto.yadda.desklight.model.importer.WrappedDLMImporter;
import pl.edu.sybeto.yadda.desklight.model.importer.WrappedDLMXMLImporter;
import pl.edu.sybeto.yadda.desklight.services.RepositoryException;
import pl.edu.sybeto.yadda.desklight.services.search.SearcherQuery;
import pl.edu.sybeto.yadda.desklight.services.search.SearcherRequest;
import pl.edu.sybeto.yadda.desklight.ui.analytictools.ListArticlesAction;
import pl.edu.sybeto.yadda.desklight.ui.browser.NavigationNode;
import pl.edu.sybeto.yadda.desklight.ui.context.BrowseContext;
import pl.edu.sybeto.yadda.desklight.ui.context.ComponentContext;
import pl.edu.sybeto.yadda.desklight.ui.context.EditContext;
import pl.edu.sybeto.yadda.desklight.ui.context.ProgramContext;
import pl.edu.sybeto.yadda.desklight.ui.context.ServiceContext;
import pl.edu.sybeto.yadda.desklight.ui.editor.EditTask;
import pl.edu.sybeto.yadda.desklight.ui.editor.ElementEditorPanel;
import pl.edu.sybeto.yadda.desklight.ui.errormanagement.ErrorManager;
import pl.edu.sybeto.yadda.desklight.ui.importer.ImportCreatorDialog;
import pl.edu.sybeto.yadda.desklight.ui.search.SearchPanel;
import pl.edu.sybeto.yadda.desklight.ui.user.management3.ElementInfoListCellRenderer;
import pl.edu.sybeto.yadda.repo.id.YaddaIdConstants;
import pl.edu.sybeto.yadda.service.search.searching.SearchResult;
import pl.edu.sybeto.yadda.service2.exception.ServiceException;

/**
 * A main window of DeskLight, the component context of its panels: the browser (search panel
 * and the elements below the current one) and one tab per element editor; the menus open the
 * Polindex export, the user management and the analytic tools.
 */
public class DeskLightFrame extends JFrame implements ComponentContext, BrowseContext, EditContext {

    private final DeskLightCore2 programContext;
    private final SecurityUtilities securityUtilities = new SecurityUtilities();
    private final JTabbedPane tabs = new JTabbedPane();
    private final DefaultListModel items = new DefaultListModel();
    private final JList itemList = new JList(items);
    private final JLabel statusLabel = new JLabel(" ");
    /**
     * Visited nodes, oldest first; historyIndex points at the shown one and stays -1 until the
     * first goTo, so getCurrentNode() gives null for a fresh window.
     */
    private final List<NavigationNode> history = new ArrayList<NavigationNode>();
    private int historyIndex = -1;

    public DeskLightFrame(DeskLightCore2 programContext) {
        super("DeskLight");
        this.programContext = programContext;
        // Disposing rather than hiding on close is what makes windowClosed fire, which the
        // listener below uses to tell the program context this frame is gone.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        securityUtilities.setComponentContext(this);
        SearchPanel searchPanel = new SearchPanel();
        searchPanel.setComponentContext(this);
        itemList.setCellRenderer(new ElementInfoListCellRenderer());
        itemList.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // Only ElementInfo rows navigate, and a double click opens the element's children
                // as a new history entry; search results are wrapped as ElementInfo in show(), so
                // they navigate too.
                if (e.getClickCount() == 2 && itemList.getSelectedValue() instanceof ElementInfo) {
                    goTo(new NavigationNode(((ElementInfo) itemList.getSelectedValue()).getExtId()));
                }
            }
        });
        JPanel buttons = new JPanel();
        buttons.add(new JButton(action("Home", new Runnable() {
            public void run() {
                goToHome();
            }
        })));
        buttons.add(new JButton(action("Back", new Runnable() {
            public void run() {
                goBack();
            }
        })));
        buttons.add(new JButton(action("Edit", new Runnable() {
            public void run() {
                // For the home node or a search query, getCurrentId() is null, so openEditor
                // returns at once and the button does nothing.
                openEditor(getCurrentId());
            }
        })));
        JPanel browser = new JPanel(new BorderLayout());
        browser.add(searchPanel, BorderLayout.NORTH);
        browser.add(new JScrollPane(itemList));
        browser.add(buttons, BorderLayout.SOUTH);
        tabs.addTab("Browse", browser);
        getContentPane().add(tabs);
        // The tabs go to the content pane's default centre area and the status line to its bottom
        // edge.
        getContentPane().add(statusLabel, BorderLayout.SOUTH);

        JMenuBar bar = new JMenuBar();
        JMenu file = new JMenu("File");
        file.add(action("Open element...", new Runnable() {
            public void run() {
                openEditor(JOptionPane.showInputDialog(DeskLightFrame.this, "Element id:"));
            }
        }));
        file.add(action("Save", new Runnable() {
            public void run() {
                try {
                    save();
                } catch (Exception e) {
                    getErrorManager().noteError("Save failed", e);
                }
            }
        }));
        file.add(action("Close editor", new Runnable() {
            public void run() {
                attemptCloseCurrentView();
            }
        }));
        file.add(action("Import pack...", new Runnable() {
            public void run() {
                importPack();
            }
        }));
        file.add(action("Export to Polindex...", new Runnable() {
            public void run() {
                exportToPolindex();
            }
        }));
        file.add(action("Quit", new Runnable() {
            public void run() {
                DeskLightFrame.this.programContext.quit();
            }
        }));
        bar.add(file);
        JMenu users = new JMenu("Users");
        // These names match the constants in SecurityActionNames; the security utilities supply
        // each action under that name.
        for (String name : new String[] { "LOGIN", "LOGOUT", "CHANGE_PASSWORD", "EDIT_USERS", "EDIT_USERS_SIMPLE" }) {
            users.add(securityUtilities.getAction(name));
        }
        bar.add(users);
        JMenu tools = new JMenu("Tools");
        ListArticlesAction listArticles = new ListArticlesAction();
        listArticles.setComponentContext(this);
        tools.add(listArticles);
        bar.add(tools);
        setJMenuBar(bar);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent e) {
                DeskLightFrame.this.programContext.windowClosed(DeskLightFrame.this);
            }
        });
        setSize(900, 700);
    }

    /**
     * Wraps a Runnable as a named Swing action, so each button and menu item above needs just one
     * anonymous class.
     */
    private static Action action(String name, final Runnable job) {
        return new AbstractAction(name) {
            public void actionPerformed(ActionEvent e) {
                job.run();
            }
        };
    }

    /** Opens the element of the id in a new editor tab. */
    public void openEditor(String id) {
        // A blank or cancelled id (the input dialog returns null on cancel) or an unready service
        // opens nothing and reports no error.
        if (id == null || id.trim().length() == 0 || !getServiceContext().isReady()) {
            return;
        }
        try {
            // The id is trimmed both for the lookup and for the task, so " 12 " and "12" load the
            // same element.
            openEditorTask(new EditTask(id.trim(), getServiceContext().getCatalog().loadObject(id.trim())));
        } catch (RepositoryException e) {
            getErrorManager().noteError("Cannot open " + id, e);
        }
    }

    /** Opens the import dialog with new importers writing to the repository. */
    private void importPack() {
        if (!getServiceContext().isReady()) {
            return;
        }
        SpringImporterFactory factory = programContext.getImporterFactory();
        WrappedDLMImporter importer = factory.createWrappedDLMImporter();
        WrappedDLMXMLImporter xmlImporter = factory.createWrappedDLMXMLImporter();
        WrappedDLMDuplicatePreprocessor preprocessor = factory.createWrappedDLMPreprocessor();
        // All three importers are pointed at the same catalog and archive of the current service
        // context before the dialog receives them.
        for (AbstractDLMImporter i : new AbstractDLMImporter[] { importer, xmlImporter, preprocessor }) {
            i.setCatalog(getServiceContext().getCatalog());
            i.setArchive(getServiceContext().getArchive());
        }
        // Only the XML importer gets the journal information provider, which is bound to this
        // window's service context.
        DesklightPolindexHigherLevelInfo journals = new DesklightPolindexHigherLevelInfo();
        journals.setServiceContext(getServiceContext());
        xmlImporter.setHighLevelInfoProvider(journals);
        ImportCreatorDialog dialog = new ImportCreatorDialog(this, this, true);
        dialog.setWrappedDlmImporter(importer);
        dialog.setWrappedDlmXmlImporter(xmlImporter);
        dialog.setWrappedDlmPreprocessor(preprocessor);
        dialog.setLocationRelativeTo(this);
        dialog.setVisible(true);
    }

    /** Exports the current journal (the element browsed) to Polindex zip files in a chosen folder. */
    private void exportToPolindex() {
        JFileChooser chooser = new JFileChooser();
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        // The year range is asked for before the folder chooser and before the service is checked,
        // so a user may enter years and only then see nothing happen.
        String years = JOptionPane.showInputDialog(this, "Years (from-to):", "1900-2100");
        if (!getServiceContext().isReady() || years == null || chooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        // "2001-2003" splits into ["2001", "2003"] and exports 2001 to 2003; a single "2005" gives
        // a one-item array, so both bounds become 2005.
        String[] range = years.split("-");
        ElementInfo journal = null;
        try {
            // With nothing browsed, or on the home or a query node, the current id is null and the
            // task gets a null journal; a service error aborts the export after reporting it.
            if (getCurrentId() != null) {
                journal = getServiceContext().getInfoService().extractElementInfo(getCurrentId(),
                        ElementInfoFieldData.NO_FIELDS, YaddaIdConstants.ID_HIERARCHY_JOURNAL);
            }
        } catch (ServiceException e) {
            getErrorManager().noteError("Cannot read " + getCurrentId(), e);
            return;
        }
        File dir = chooser.getSelectedFile();
        // The export runs as a modal progress task on the program's shared executor, not on this
        // thread.
        programContext.getGlobalTaskExecutor().executeModalProgressTask(new NewPolindexExportTask(getServiceContext(), dir,
                journal, Integer.parseInt(range[0].trim()), Integer.parseInt(range[range.length - 1].trim())));
    }

    // ComponentContext

    public ServiceContext getServiceContext() {
        return programContext.getServiceContext();
    }

    public ProgramContext getProgramContext() {
        return programContext;
    }

    public BrowseContext getBrowseContext() {
        return this;
    }

    public EditContext getEditContext() {
        return this;
    }

    public String getCurrentId() {
        NavigationNode node = getCurrentNode();
        // Only nodes whose subject is a String id count; home nodes (null subject) and search
        // nodes (SearcherQuery subject) give null.
        return node != null && node.getSubject() instanceof String ? (String) node.getSubject() : null;
    }

    public void openInNewBrowser(NavigationNode nn) {
        programContext.openWindow();
        // After openWindow(), the last frame in the program's frame list is the one told to go to
        // the node.
        programContext.getFrames().get(programContext.getFrames().size() - 1).goTo(nn);
    }

    public boolean newBrowserCapable() {
        return true;
    }

    public void openEditorTask(EditTask et) {
        ElementEditorPanel editor = new ElementEditorPanel(this, et);
        // The tab is titled with the editor's own title, or with the task's id when the editor has
        // none.
        tabs.addTab(editor.getTitle() == null ? et.getExtId() : editor.getTitle(), editor);
        tabs.setSelectedComponent(editor);
    }

    /** @return the editor shown, or null when the browser is shown */
    public ElementEditorPanel getCurrentEditor() {
        // The Browse tab holds a plain panel, so this is null whenever Browse is selected.
        return tabs.getSelectedComponent() instanceof ElementEditorPanel ? (ElementEditorPanel) tabs.getSelectedComponent() : null;
    }

    public void setStatusString(String message) {
        statusLabel.setText(message);
    }

    public JFrame getFrame() {
        return this;
    }

    public void noteLastEditTaskFinished(boolean successful, boolean noteChanges, Object affectedObject) {
        // Only a successful task that asks for its changes to be noted reloads the element list.
        if (successful && noteChanges) {
            doRefresh();
        }
    }

    public Action getAction(String actionName) {
        return securityUtilities.getAction(actionName);
    }

    /**
     * Closes the selected editor tab; on the Browse tab it does nothing.
     */
    public void attemptCloseCurrentView() {
        close();
    }

    public ErrorManager getErrorManager() {
        return programContext.getErrorManager();
    }

    public void refreshSidebarTree() {
        doRefresh();
    }

    // BrowseContext

    public NavigationNode getCurrentNode() {
        // history.get(historyIndex) is valid because goTo keeps the index within the list once it
        // is at least 0.
        return historyIndex < 0 ? null : history.get(historyIndex);
    }

    /**
     * Reloads the current node without touching the history; because show() selects tab 0, a
     * refresh also brings the Browse tab to the front.
     */
    public void doRefresh() {
        show(getCurrentNode());
    }

    /** Shows the elements at the top of their hierarchies. */
    public void goToHome() {
        // A null subject makes show() list the top-level elements instead of the children of one
        // element.
        goTo(new NavigationNode(null));
    }

    public void goBack() {
        // Stops at the first entry; the index moves before show(), so a failed load still leaves
        // the cursor on the new entry.
        if (historyIndex > 0) {
            show(history.get(--historyIndex));
        }
    }

    public void goForward() {
        // Forward entries exist only after goBack, since every recording goTo drops them.
        if (historyIndex + 1 < history.size()) {
            show(history.get(++historyIndex));
        }
    }

    public void goTo(NavigationNode node, boolean modifyHistory) {
        if (modifyHistory) {
            // Recording a move first drops everything after the cursor: with history [A, B, C] at
            // B, going to D gives [A, B, D] with the cursor on D.
            history.subList(historyIndex + 1, history.size()).clear();
            history.add(node);
            historyIndex++;
        }
        show(node);
    }

    public void goTo(NavigationNode node) {
        goTo(node, true);
    }

    /** Lists the children of an element (all top elements for none), or the results of a query. */
    private void show(NavigationNode node) {
        items.clear();
        // Clearing first means an unready service or a failed load leaves an empty list rather
        // than the previous node's elements.
        tabs.setSelectedIndex(0);
        if (node == null || !getServiceContext().isReady()) {
            return;
        }
        try {
            if (node.getSubject() instanceof SearcherQuery) {
                // A repository with no searcher gets a status message instead of an error report.
                if (getServiceContext().getSearcher() == null) {
                    setStatusString("The repository offers no search.");
                    return;
                }
                for (SearchResult result : new SearcherRequest((SearcherQuery) node.getSubject(), getServiceContext().getSearcher()).getCurrentPage()) {
                    // The shown name is the first value of the "defName" field, or the document id
                    // when the result has no such field; only the current page of results is
                    // listed.
                    String name = result.getField("defName") == null ? result.getDocId() : result.getField("defName").getValues()[0];
                    items.addElement(new ElementInfo(null, result.getDocId(), name, null));
                }
            } else {
                // A subject that is neither null, a query nor a String fails this cast, and the
                // catch below reports it like any other browse failure.
                List<ElementInfo> infos = node.getSubject() == null
                        ? getServiceContext().getHierarchyService().browseTopLevel(null, null, ElementInfoFieldData.NO_FIELDS, -1).getPage()
                        : getServiceContext().getHierarchyService().browseChildren((String) node.getSubject(), null, null,
                                ElementInfoFieldData.NO_FIELDS, -1).getPage();
                for (ElementInfo info : infos) {
                    items.addElement(info);
                }
            }
            setStatusString(node.getSubject() == null ? "Top elements" : String.valueOf(node.getSubject()));
        } catch (Exception e) {
            // The catch covers every service or runtime failure so that a bad node never leaves
            // the window in a broken state; the list stays as filled so far.
            getErrorManager().noteError("Cannot browse " + node, e);
        }
    }

    // EditContext

    public void save() throws RepositoryException {
        ElementEditorPanel editor = getCurrentEditor();
        if (editor != null) {
            editor.save();
            // The tab title is refreshed after saving because the edit may have changed the
            // element's title.
            tabs.setTitleAt(tabs.getSelectedIndex(), editor.getTitle());
            setStatusString("Saved " + editor.getTask().getExtId());
        }
    }

    public void close() {
        // Only an editor tab can be removed; the Browse tab is never closed this way.
        if (getCurrentEditor() != null) {
            tabs.remove(getCurrentEditor());
        }
    }

    public void saveAndClose() throws RepositoryException {
        save();
        close();
    }

    public EditTask getCurrentTask() {
        return getCurrentEditor() == null ? null : getCurrentEditor().getTask();
    }

    /**
     * Every property is accepted; this frame does no field validation of its own.
     */
    public boolean isPropertyValid(String propName) {
        return true;
    }
}
