package pl.edu.sybeto.yadda.desklight.ui.context;

import javax.swing.Action;
import javax.swing.JFrame;

import pl.edu.sybeto.yadda.desklight.ui.app.SecurityActionNames;
import pl.edu.sybeto.yadda.desklight.ui.browser.NavigationNode;
import pl.edu.sybeto.yadda.desklight.ui.editor.EditTask;
import pl.edu.sybeto.yadda.desklight.ui.errormanagement.ErrorManager;

/**
 * The context available to UI components which are part of the application's
 * module tree.
 */
public interface ComponentContext extends SecurityActionNames {
    /**
     * The values of these constants are the lookup keys for getAction, so they must stay distinct
     * from each other and from the names inherited from SecurityActionNames. Changing a value
     * breaks every lookup made by that string.
     */
    public static final String CLOSE_TAB_ACTION_LARGE = "CLOSE_TAB_ACTION";
    /**
     * The value has no SMALL suffix, unlike the constant name; the small variants use the plain
     * key.
     */
    public static final String ADD_INSTITUTION_ACTION_SMALL = "ADD_INSTITUTION_ACTION";
    public static final String ADD_PUBLISHER_ELEMENT_SMALL = "ADD_PUBLISHER_ELEMENT_ACTION";
    /**
     * The large variants add a LARGE suffix to the value, so each one remains a separate key from
     * its small counterpart.
     */
    public static final String ADD_INSTITUTION_ACTION_LARGE = "ADD_INSTITUTION_ACTION_LARGE";
    public static final String ADD_PUBLISHER_ELEMENT_LARGE = "ADD_PUBLISHER_ELEMENT_ACTION_LARGE";

    /**
     * Get the service context.
     * 
     * @return the service context
     */
    public ServiceContext getServiceContext();

    /**
     * Get the program context.
     * 
     * @return the program context
     */
    public ProgramContext getProgramContext();

    /**
     * Get the browse context.
     * 
     * @return the browse context
     */
    public BrowseContext getBrowseContext();

    /**
     * Get the edit context.
     * 
     * @return the edit context
     */
    public EditContext getEditContext();

    /**
     * Get the currently selected id.
     * 
     * @return the currently selected id
     */
    public String getCurrentId();

    /**
     * Launch a new browser window for the provided node.
     * 
     * @param nn
     *            the node for which to create a browser window
     */
    public void openInNewBrowser(NavigationNode nn);

    /**
     * Determine whether or not this context is new-browser capable
     * 
     * @return true if the context determines that new window browsing is
     *         available
     */
    public boolean newBrowserCapable();

    /**
     * Open an {@link EditTask} as editable in this context.
     * 
     * @param et
     *            the edit
     */
    public void openEditorTask(EditTask et);

    /**
     * Set the message to show on the status bar.
     * 
     * @param message
     *            new status message
     */
    public void setStatusString(String message);

    /**
     * Get the top-level application frame.
     * 
     * @return the top level application frame
     */
    public JFrame getFrame();

    /**
     * Be called by a currently-running task whenever its action is completed.
     * 
     * @param successful
     *            true if it finished successfully
     * @param noteChanges
     *            false if it should not be considered to have caused any
     *            changes that require services to be re-initialised
     * @param affectedObject
     *            the object that was affected by the given task
     */
    public void noteLastEditTaskFinished(boolean successful, boolean noteChanges, Object affectedObject);

    /**
     * Returns an {@link Action} for the given string token.
     * 
     * @param actionName
     *            the name of the requested Action
     * @return the named Action
     */
    public Action getAction(String actionName);

    /**
     * Asks the context to close the current view (whatever that might be), but
     * only if it is suitable for the context to do so.
     */
    public void attemptCloseCurrentView();

    /**
     * Returns an error manager to use with errors in the UI
     * 
     * @return error manager
     */
    public ErrorManager getErrorManager();

    /**
     * Tells the relevant UI component that the contents of the sidebar tree
     * should be refreshed
     */
    public void refreshSidebarTree();
}
