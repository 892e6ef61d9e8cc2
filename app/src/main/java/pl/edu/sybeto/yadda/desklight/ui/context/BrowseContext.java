package pl.edu.sybeto.yadda.desklight.ui.context;

import javax.swing.Action;

import pl.edu.sybeto.yadda.desklight.ui.browser.NavigationNode;

/**
 * This interface contains the functionality required for the browsing context
 * of a component.
 */
public interface BrowseContext {
    /**
     * Return the node which is currently selected as the current browsing
     * target.
     */
    public NavigationNode getCurrentNode();

    /**
     * Get an action of the specified type.
     * 
     * @param actionName
     *            the name of the action to return
     * @return the action, or null if no action known by that name exists
     */
    public Action getAction(String actionName);

    /**
     * Refresh the current view.
     */
    public void doRefresh();

    /**
     * Go to the home node.
     */
    public void goToHome();

    /**
     * Go back one node in the history.
     */
    public void goBack();

    /**
     * Go forward one node in the history.
     */
    public void goForward();

    /**
     * Set the given node as the current one.
     * 
     * @param name
     *            navigation node to go
     * @param modifyHistory
     *            true if name should be added in history.
     */
    public void goTo(NavigationNode name, boolean modifyHistory);

    /**
     * Set the given node as the current one and add in browsing history.
     * 
     * @param name
     *            navigation node to go
     */
    public void goTo(NavigationNode name);

}
